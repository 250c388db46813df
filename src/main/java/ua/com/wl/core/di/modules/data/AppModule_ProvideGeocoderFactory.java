/*
 * Dagger factory whose get() returns a new Geocoder built on the Context given at construction;
 * nothing is cached between calls.
 */
package ua.com.wl.core.di.modules.data;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvideGeocoderFactory implements Factory<Geocoder> {

    private final Context context;

    public AppModule_ProvideGeocoderFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Geocoder get() {
        return new Geocoder(context);
    }
}
