/*
 * Registers Android platform services with Koin so other code can ask for these interfaces instead
 * of reaching for Context or Resources directly. Most bindings are single, so the container builds
 * each one once and shares it, while the content resolver and contacts providers are factory
 * bindings. Each get() is filled from the other bindings by the type the constructor expects, and
 * only when the service is first requested, so the order of declarations here does not matter.
 * Bindings that call androidContext() need Koin to have been started with an Android context.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.android.PlayStoreLauncher
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.net.ConnectivityManager
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.StringManagerImpl
import family.kin.kin_app.util.android.ContentResolverProvider
import family.kin.kin_app.util.android.ContentResolverProviderImpl
import family.kin.kin_app.util.android.StringPluralsResourcesProvider
import family.kin.kin_app.util.android.StringPluralsResourcesProviderImpl
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.android.StringResourcesProviderImpl
import family.kin.kin_app.util.android.SystemDimenResourceProvider
import family.kin.kin_app.util.android.SystemDimenResourceProviderImpl
import family.kin.kin_app.util.android.SystemResourcesProvider
import family.kin.kin_app.util.android.SystemResourcesProviderImpl
import family.kin.kin_app.util.android.VideoDurationProvider
import family.kin.kin_app.util.android.VideoDurationProviderImpl
import family.kin.kin_app.util.android.connectivity.KinNetworkConnectivityListener
import family.kin.kin_app.util.android.connectivity.KinNetworkConnectivityListenerImpl
import family.kin.kin_app.util.android.connectivity.NetworkConnectionBroadcastReceiver
import family.kin.kin_app.util.android.contacts.ContactsProvider
import family.kin.kin_app.util.android.contacts.ContactsProviderImpl
import family.kin.kin_app.util.android.exoplayer.ExoplayerSimpleCacheProvider
import family.kin.kin_app.util.android.exoplayer.ExoplayerSimpleCacheProviderImpl
import family.kin.kin_app.util.android.mainthreadchecker.MainThreadCheckerProdImpl
import family.kin.kinutils.androidutils.MainThreadChecker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val androidModule = module {

    // Taken from the context given to Koin at startup, so the resource providers below share this
    // one Resources object.
    single<Resources> { androidContext().resources }

    single<SystemResourcesProvider> { SystemResourcesProviderImpl() }

    single<SystemDimenResourceProvider> { SystemDimenResourceProviderImpl(get()) }

    single<StringPluralsResourcesProvider> { StringPluralsResourcesProviderImpl(get()) }

    single<StringResourcesProvider> { StringResourcesProviderImpl(get()) }

    single<StringManager> { StringManagerImpl(get()) }

    // A factory binding builds a new instance on each request instead of caching one.
    factory<ContentResolverProvider> { ContentResolverProviderImpl(androidContext()) }

    factory<ContactsProvider> { ContactsProviderImpl(get(), get()) }

    single<MainThreadChecker> { MainThreadCheckerProdImpl(get()) }

    single<VideoDurationProvider> { VideoDurationProviderImpl(androidContext()) }

    single<ExoplayerSimpleCacheProvider> { ExoplayerSimpleCacheProviderImpl(androidContext(), get()) }

    // Held as a single so that the connectivity listener below and any other consumer get the same
    // receiver instance.
    single<NetworkConnectionBroadcastReceiver> { NetworkConnectionBroadcastReceiver() }

    single<KinNetworkConnectivityListener> {

        // The safe cast yields null instead of throwing when the service is not a
        // ConnectivityManager, and that null is passed on to the listener.
        val connectivityManager = androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        val androidConnectivityChangeIntent = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        // This get() resolves to the receiver single above, so the listener is built around that
        // shared receiver.
        KinNetworkConnectivityListenerImpl(
            application = get<Application>(),
            networkConnectionBroadcastReceiver = get(),
            connectivityChangeIntentFilter = androidConnectivityChangeIntent,
            connectivityManager = connectivityManager
        )
    }

    // `it` holds the parameters passed at the first request; because this is a single, later
    // requests get the cached instance and their parameters are ignored.
    single<PlayStoreLauncher> { PlayStoreLauncherDefinition(this, it) }

    single { GooglePlayServicesAvailabilityCheckerFactory(this, it) }

    // The definition object is passed directly, and Koin takes the bound type from what it
    // returns.
    single(definition = VersionCodeProviderDefinition)

    single(definition = VersionNameProviderDefinition)

    single(definition = AndroidVersionCodeProviderDefinition)
}
