/*
 * Dagger factory for AppBuildConfig: each get() asks the held name factory for its string and
 * wraps it in a new AppBuildConfig.
 */
package ua.com.wl.data.properties;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ua.com.wl.core.di.modules.data.AppOnlyModule_ProvideBuildConfigNameFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppBuildConfig_Factory implements Factory<AppBuildConfig> {
    /**
     * Final and set once by the constructor; if it is null, get() throws a NullPointerException.
     */
    public final AppOnlyModule_ProvideBuildConfigNameFactory buildConfigNameProvider;

    public AppBuildConfig_Factory(AppOnlyModule_ProvideBuildConfigNameFactory buildConfigNameProvider) {
        this.buildConfigNameProvider = buildConfigNameProvider;
    }

    @Override
    public final AppBuildConfig get() {
        return new AppBuildConfig(this.buildConfigNameProvider.get());
    }
}
