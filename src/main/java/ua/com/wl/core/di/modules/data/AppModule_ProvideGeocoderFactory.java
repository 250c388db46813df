package ua.com.wl.core.di.modules.data;

import android.location.Geocoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvideGeocoderFactory implements Factory<Geocoder> {

    /**
     * Every call throws a NullPointerException, because throw null raises one, so no Geocoder is
     * ever returned.
     */
    @Override // javax.inject.Provider
    public final Geocoder get() {
        throw null;
    }
}
