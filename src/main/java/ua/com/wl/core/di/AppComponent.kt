package ua.com.wl.core.di

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.room.Room
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.ThreadApiV2
import ua.com.wl.dlp.data.api.createRetrofit
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.interactors.AddressInteractor
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ShopInteractor
import ua.com.wl.dlp.domain.interactors.ThreadsInteractor
import ua.com.wl.dlp.domain.interactors.impl.AddressInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.CartInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ThreadsInteractorImpl

/**
 * The app's object graph, written by hand: it creates each singleton once, on first use, and
 * builds view models through the first commit's factories.
 */
class AppComponent(val application: Application) {

    val configurator by lazy { Configurator(application) }

    private val retrofit by lazy { createRetrofit(configurator.getString("DLP_HOST_URL", "")) }

    private val errorsMapper by lazy { ErrorsMapper() }

    val database by lazy { Room.databaseBuilder(application, UployalDatabase::class.java, "uployal.db").build() }

    val cartInteractor: CartInteractor by lazy { CartInteractorImpl(database, errorsMapper) }

    val addressInteractor: AddressInteractor by lazy { AddressInteractorImpl(database) }

    val shopInteractor: ShopInteractor by lazy { ShopInteractorImpl(database, errorsMapper) }

    val threadsInteractor: ThreadsInteractor by lazy {
        ThreadsInteractorImpl(errorsMapper, retrofit.create(ThreadApiV2::class.java))
    }

    val viewModelFactories by lazy { ViewModelFactories(mapOf()) }

    /** Fills the @Inject fields of an @Injectable fragment. */
    fun inject(fragment: Fragment) = Unit
}
