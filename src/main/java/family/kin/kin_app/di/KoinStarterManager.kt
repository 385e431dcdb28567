/*
 * Starts Koin for the application from a fixed set of modules, each supplied by an abstract hook
 * that a subclass fills in. startKoin binds the Android context, then calls buildList, which calls
 * every provide hook once and passes the results to Koin in a single modules call. A subclass
 * chooses which Module each hook returns, while the start sequence and the module order stay here.
 */
package family.kin.kin_app.di

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

abstract class KoinStarterManager {
    /**
     * Run this once per process, before any Koin lookup, because Koin's global startKoin throws if
     * a Koin application is already started.
     */
    fun startKoin(application: Application) {
        org.koin.core.context.startKoin {
            androidContext(application)
            modules(buildList())
        }
    }

    /**
     * Calls all 22 provide hooks in turn and returns their modules in this order; each call asks
     * the hooks again rather than reusing an earlier list.
     */
    internal fun buildList(): List<Module> = listOf(
        provideAppModule(),
        provideRepositoryModule(),
        provideLocalDataSourceModule(),
        provideDatabaseModule(),
        provideRemoteDataSourceModule(),
        provideApiModule(),
        provideCacheDataSourceModule(),
        provideUsecaseModule(),
        provideScopedModule(),
        provideSharedScopedModule(),
        provideOnBoardingV3ScopedModule(),
        provideUtilsModule(),
        provideUtilsDateTimeModule(),
        provideKeyStoreModule(),
        provideNotificationsModule(),
        provideFileModule(),
        provideMediaModule(),
        provideAndroidModule(),
        provideValidatorModule(),
        provideInAppPurchasesModule(),
        provideAdapterHelpersModule(),
        provideUiDiscoverModule()
    )

    /**
     * Each hook returns one Koin module; a new module needs both a hook here and an entry in
     * buildList, or Koin never loads it.
     */
    protected abstract fun provideAppModule(): Module
    protected abstract fun provideRepositoryModule(): Module
    protected abstract fun provideLocalDataSourceModule(): Module
    protected abstract fun provideDatabaseModule(): Module
    protected abstract fun provideRemoteDataSourceModule(): Module
    protected abstract fun provideApiModule(): Module
    protected abstract fun provideCacheDataSourceModule(): Module
    protected abstract fun provideUsecaseModule(): Module
    protected abstract fun provideScopedModule(): Module
    protected abstract fun provideSharedScopedModule(): Module
    protected abstract fun provideOnBoardingV3ScopedModule(): Module
    protected abstract fun provideUtilsModule(): Module
    protected abstract fun provideUtilsDateTimeModule(): Module
    protected abstract fun provideKeyStoreModule(): Module
    protected abstract fun provideNotificationsModule(): Module
    protected abstract fun provideFileModule(): Module
    protected abstract fun provideMediaModule(): Module
    protected abstract fun provideAndroidModule(): Module
    protected abstract fun provideValidatorModule(): Module
    protected abstract fun provideInAppPurchasesModule(): Module
    protected abstract fun provideAdapterHelpersModule(): Module
    protected abstract fun provideUiDiscoverModule(): Module
}
