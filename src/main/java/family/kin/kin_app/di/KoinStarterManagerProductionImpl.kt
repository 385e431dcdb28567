/*
 * Binds every hook of KoinStarterManager to a top-level module value from the di.module package,
 * which gives the full set of modules loaded at start-up. Each override returns the same top-level
 * Module object on every call, so calling buildList twice hands Koin the same instances. To change
 * what production loads, edit the matching override here or the module value it returns.
 */
package family.kin.kin_app.di

import family.kin.kin_app.di.module.adapterHelpersModule
import family.kin.kin_app.di.module.androidModule
import family.kin.kin_app.di.module.apiModule
import family.kin.kin_app.di.module.appModule
import family.kin.kin_app.di.module.cacheDataSourceModule
import family.kin.kin_app.di.module.databaseModule
import family.kin.kin_app.di.module.fileModule
import family.kin.kin_app.di.module.inAppPurchasesModule
import family.kin.kin_app.di.module.keyStoreModule
import family.kin.kin_app.di.module.localDataSourceModule
import family.kin.kin_app.di.module.mediaModule
import family.kin.kin_app.di.module.notificationsModule
import family.kin.kin_app.di.module.onboardingFunctionalityV3Module
import family.kin.kin_app.di.module.remoteDataSourceModule
import family.kin.kin_app.di.module.repositoryModule
import family.kin.kin_app.di.module.scopedModule
import family.kin.kin_app.di.module.sharedScopedModule
import family.kin.kin_app.di.module.uiDiscoverModule
import family.kin.kin_app.di.module.usecaseModule
import family.kin.kin_app.di.module.utilsDateTimeModule
import family.kin.kin_app.di.module.utilsModule
import family.kin.kin_app.di.module.validatorModule

/**
 * Overrides all 22 hooks, so, unlike its abstract base, it can be instantiated and startKoin
 * called on it with the Application.
 */
class KoinStarterManagerProductionImpl : KoinStarterManager() {
    /**
     * Each return type is inferred as Module from the top-level value, which matches the abstract
     * signature.
     */
    override fun provideAppModule() = appModule
    override fun provideRepositoryModule() = repositoryModule
    override fun provideLocalDataSourceModule() = localDataSourceModule
    override fun provideDatabaseModule() = databaseModule
    override fun provideRemoteDataSourceModule() = remoteDataSourceModule
    /**
     * apiModule holds three API bindings that differ only by their qualifier names from
     * DiConstants.
     */
    override fun provideApiModule() = apiModule
    override fun provideCacheDataSourceModule() = cacheDataSourceModule
    override fun provideUsecaseModule() = usecaseModule
    override fun provideScopedModule() = scopedModule
    override fun provideSharedScopedModule() = sharedScopedModule
    /**
     * The hook name and the module name differ here: this hook returns
     * onboardingFunctionalityV3Module.
     */
    override fun provideOnBoardingV3ScopedModule() = onboardingFunctionalityV3Module
    override fun provideUtilsModule() = utilsModule
    override fun provideUtilsDateTimeModule() = utilsDateTimeModule
    override fun provideKeyStoreModule() = keyStoreModule
    override fun provideNotificationsModule() = notificationsModule
    override fun provideFileModule() = fileModule
    override fun provideMediaModule() = mediaModule
    override fun provideAndroidModule() = androidModule
    override fun provideValidatorModule() = validatorModule
    override fun provideInAppPurchasesModule() = inAppPurchasesModule
    override fun provideAdapterHelpersModule() = adapterHelpersModule
    override fun provideUiDiscoverModule() = uiDiscoverModule
}
