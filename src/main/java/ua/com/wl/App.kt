/*
 * Creates the object graph at process start. Then, for every FragmentActivity created, it
 * registers a callback on that activity's fragment manager, child managers included, which fills
 * fragments marked @Injectable just before they attach. The graph is assigned before the callbacks
 * are registered, so no injection finds it unset.
 */
package ua.com.wl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ua.com.wl.core.di.AppComponent
import ua.com.wl.core.di.dagger.Injectable

/** Builds the app's object graph and hands it to each @Injectable fragment as it attaches. */
class App : Application() {

    /**
     * Set once in onCreate; reading it earlier throws UninitializedPropertyAccessException, and
     * only App can assign it.
     */
    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        component = AppComponent(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                            // Runs before the fragment's onAttach and onCreate. Only the
                            // fragment's own class is checked: Injectable isn't @Inherited, so a
                            // subclass of an annotated fragment is skipped.
                            if (f.javaClass.isAnnotationPresent(Injectable::class.java)) component.inject(f)
                        }
                    },
                    true
                )
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }
}
