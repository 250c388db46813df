/*
 * Shared helpers for screen tests that need a signed-in start. signIn runs the sign-in and the
 * settings load synchronously. startSignedIn then launches the package's launcher intent, so
 * MainActivity opens the way it would from the launcher.
 */
package ua.com.wl.presentation.screens

import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import ua.com.wl.core.di.AppComponent
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.presentation.screens.main.MainActivity

/** Signs the consumer in through the app's own interactor and loads the business's settings. */
fun signIn(component: AppComponent, phone: String, password: String) = runBlocking {
    component.authInteractor.signIn(SignInRequest(phone, password), "1").unwrap()
    component.consumerInteractor.loadSettings().unwrap()
}

/** Starts the app as the launcher does, with the seed consumer signed in and the business's settings loaded. */
fun startSignedIn(component: AppComponent): ActivityScenario<MainActivity> {
    signIn(component, "+380501112233", "secret1")
    val intent = component.application.packageManager.getLaunchIntentForPackage(component.application.packageName)!!
    return ActivityScenario.launch(intent)
}
