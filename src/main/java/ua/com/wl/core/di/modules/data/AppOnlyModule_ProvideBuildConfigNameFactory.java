/*
 * Dagger factory that supplies the build configuration name as a fixed string literal; every get()
 * returns the same value.
 */
package ua.com.wl.core.di.modules.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppOnlyModule_ProvideBuildConfigNameFactory implements Factory<String> {

    @Override
    public final String get() {
        return "2025.07.07.10.10";
    }
}
