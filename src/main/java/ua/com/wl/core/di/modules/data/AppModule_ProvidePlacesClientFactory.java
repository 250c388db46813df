/*
 * Dagger factory with no inputs whose get() constructs a fresh PlacesClient, so each call yields a
 * distinct instance.
 */
package ua.com.wl.core.di.modules.data;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvidePlacesClientFactory implements Factory<PlacesClient> {

    @Override
    public final PlacesClient get() {
        return new PlacesClient();
    }
}
