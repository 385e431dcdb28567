/*
 * Registers the in-app purchase objects with Koin as singletons, so each get of one of these types
 * returns one shared instance. BillingClientManager depends on BuySubscriptionUsecase, which in
 * turn depends on ProrationModeProvider. Koin resolves each get when the single is first created,
 * so the order of declarations inside the block does not matter. Application, NonFatalLogger,
 * DispatchersProvider, ErrorModelFactory, GetServerTiersUsecase and MainThreadChecker have to be
 * declared in other loaded modules, or resolution fails at creation time.
 */
package family.kin.kin_app.di.module

import android.app.Application
import family.kin.kin_app.domain.inapppurchases.listener.KinPurchasesUpdatedListener
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.usecase.inapppurchases.BillingClientFeatureSupportedChecker
import family.kin.kin_app.usecase.inapppurchases.BillingClientFeatureSupportedCheckerImpl
import family.kin.kin_app.usecase.inapppurchases.BillingClientManager
import family.kin.kin_app.usecase.inapppurchases.BuySubscriptionUsecase
import family.kin.kin_app.usecase.inapppurchases.SubscriptionSkuDetailsProvider
import family.kin.kin_app.usecase.inapppurchases.SubscriptionSkuDetailsProviderImpl
import family.kin.kin_app.usecase.utility.GetServerTiersUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.inapppurchases.ProrationModeProvider
import family.kin.kin_app.util.inapppurchases.ProrationModeProviderImpl
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.androidutils.MainThreadChecker
import org.koin.dsl.module

val inAppPurchasesModule = module {
    single {
        BillingClientManager(
            get<Application>(),
            get<BillingClientFeatureSupportedChecker>(),
            get<NonFatalLogger>(),
            get<BuySubscriptionUsecase>(),
            get<DispatchersProvider>(),
        )
    }
    single {
        KinPurchasesUpdatedListener()
    }
    single<BillingClientFeatureSupportedChecker> { BillingClientFeatureSupportedCheckerImpl() }

    // Plain ints captured by the lambda below and passed to ProrationModeProviderImpl
    // positionally, upgrade first and downgrade second.
    val upgradeProrationMode = 2
    val downgradeProrationMode = 4
    single<ProrationModeProvider> {
        ProrationModeProviderImpl(
            upgradeProrationMode,
            downgradeProrationMode,
            get<ErrorModelFactory>(),
            get<NonFatalLogger>(),
        )
    }
    single<SubscriptionSkuDetailsProvider> { SubscriptionSkuDetailsProviderImpl() }
    single {
        BuySubscriptionUsecase(
            dispatchersProvider = get<DispatchersProvider>(),
            getServerTiersUsecase = get<GetServerTiersUsecase>(),
            prorationModeProvider = get<ProrationModeProvider>(),
            mainThreadChecker = get<MainThreadChecker>(),
            errorModelFactory = get<ErrorModelFactory>(),
        )
    }
    // This is the resolving Koin scope, and it is the parameters supplied by the caller of get.
    single { ServerReceiptMapperDefinition(this, it) }
}
