/*
 * Sets up process-wide services when the app process starts and holds the signed-in user, the
 * alternate user, the family and the profile media id as companion-object statics. Every instance
 * and caller shares these statics, and they last as long as the process. onCreate runs its steps
 * in a fixed order. Every injected property is resolved lazily by Koin on first read, so none may
 * be read before initDi(). The class also listens for billing disconnections and reconnects.
 */
package family.kin.kin_app

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Bundle
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.handlers.InitResultHandler
import family.kin.kin_app.data.api.FileService
import family.kin.kin_app.data.api.NullableService
import family.kin.kin_app.data.api.Service
import family.kin.kin_app.domain.inapppurchases.listener.KinPurchasesUpdatedListener
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.initDi
import family.kin.kin_app.models.AltUser
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.UserStorageUseMobileModel
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.usecase.UnregisterFCMTokensUsecase
import family.kin.kin_app.usecase.inapppurchases.BillingClientManager
import family.kin.kin_app.usecase.media.DeleteFailedMediaItemsFromServerUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.android.connectivity.KinNetworkConnectivityListener
import family.kin.kin_app.util.appsflyer.AppsFlyerService
import family.kin.kin_app.util.appsflyer.KinAppsFlyerConversionListener
import family.kin.kin_app.util.dialog.KinDialogManager
import family.kin.kin_app.util.mediaprocessing.ExifAttributesProvider
import family.kin.kin_app.util.nonfatallogger.NonFatalLoggerImpl
import family.kin.kinutils.util.basicCoroutineExceptionHandler
import io.realm.Realm
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements the billing DisconnectionListener so that initBillingClient can register this
 * instance and reconnect through onBillingClientDisconnection.
 */
open class KinApplication: Application(), KoinComponent, BillingClientManager.DisconnectionListener {
    /**
     * Each of these fields is null until a setter assigns it. The instance accessors below read
     * and write these fields directly.
     */
    companion object {
        var userBundle: UserMobileModel? = null
        var altUserBundle: AltUser? = null
        var familyBundle: FamilyMobileModel? = null

        var userProfileMediaId: String? = null
    }

    /**
     * The `by inject` properties are lazy. Koin resolves each one on its first read, which must
     * come after initDi() in onCreate.
     */
    internal val getCurrentUserUsecase by inject<GetCurrentUserUsecase>()
    internal val unregisterFCMTokensUsecase by inject<UnregisterFCMTokensUsecase>()
    internal val deleteFailedMediaItemsFromServerUsecase by inject<DeleteFailedMediaItemsFromServerUsecase>()
    internal val appsFlyerService by inject<AppsFlyerService>()

    private val billingClientManager by inject<BillingClientManager>()
    private val kinPurchasesUpdatedListener by inject<KinPurchasesUpdatedListener>()

    private val stringResourcesProvider by inject<StringResourcesProvider>()
    private val stringManager by inject<StringManager>()
    private val errorMapper by inject<ErrorMapper>()
    private val uiErrorHandler by inject<UiErrorHandler>()
    private val exifAttributesProvider by inject<ExifAttributesProvider>()
    private val dispatchersProvider by inject<DispatchersProvider>()
    private val kinNetworkConnectivityListener by inject<KinNetworkConnectivityListener>()


    override fun onCreate() {
        super.onCreate()
        ApplicationProvider.app = this

        Service.init(this)
        NullableService.init(this)
        FileService.init(this)

        // This must run before the first read of an injected property. Reading
        // kinNetworkConnectivityListener and the KinDialogManager arguments below depends on it.
        initDi()

        Realm.init(this)
        
        ServiceLocator.init(this)

        // Accessing the property creates the connectivity listener
        kinNetworkConnectivityListener

        KinDialogManager.init(
            stringResourcesProvider = stringResourcesProvider,
            stringManager = stringManager
        )

        // These static fields are only filled once onCreate reaches this point. Code that reads
        // Common earlier sees whatever values the fields held before.
        Common.errorResourceMapper = errorMapper
        Common.uiErrorHandler = uiErrorHandler
        Common.exifAttributesProvider = exifAttributesProvider

        NonFatalLoggerImpl.init()

        // Billing, portrait locking, chat SDK setup and background work all start after DI and the
        // Common fields are ready.
        initBillingClient()

        // The callbacks only reach activities created after registration, so this must happen
        // during onCreate.
        preventRotation()

        initSendBirdChatSDK()

        launchBackgroundOperations()
    }

    /**
     * Passing null clears the stored user, after which `user` returns the empty fallback.
     */
    fun setUser(user: UserMobileModel?) {
        userBundle = user
    }

    /**
     * Never returns null. The fallback is a new object on each call, so edits made to it are not
     * stored anywhere. (Its JVM getter is renamed so that it does not override Context.getUser().)
     */
    val user: UserMobileModel
        /**
         * With no stored user, each read builds a new empty model, for example with storageUse(-1,
         * -1, 1) and empty lists.
         */
        @JvmName("getKinUser") get() = userBundle ?: UserMobileModel(
            "",
            0,
            UserMobileModel.ServiceLevelMobileModel(0, "", "", "", ""),
            emptyList(),
            families = emptyList(),
            storageUse = UserStorageUseMobileModel(-1L, -1L, 1L),
            notificationsShowMobileModel = emptyList(),
            blockedUsers = emptyList()
        )

    /**
     * Both accessors are given the JVM name altUser. Java tells them apart by their parameters:
     * altUser() is the getter and altUser(AltUser) is the setter.
     */
    var altUser: AltUser
        @JvmName("altUser") get() = getAltUser()
        @JvmName("altUser") set(value) = setAltUser(value)

    /**
     * When nothing is stored, this returns a new AltUser on each call and never stores it. Changes
     * made to that object are therefore lost.
     */
    fun getAltUser(): AltUser {
        return altUserBundle ?: AltUser()
    }

    fun setAltUser(user: AltUser?) {
        altUserBundle = user
    }

    /**
     * The setter is renamed because its default JVM name, setUserProfileMediaId(String), would
     * clash with the explicit method of the same signature just below.
     */
    var userProfileMediaId: String?
        get() = KinApplication.userProfileMediaId
        @JvmName("userProfileMediaId") set(value) { KinApplication.userProfileMediaId = value }

    fun setUserProfileMediaId(mediaId: String) {
        userProfileMediaId = mediaId
    }

    fun getUserProfieMediaId(): String? {
        return userProfileMediaId
    }

    /**
     * Both names are written into the shared stored object. Anyone holding that reference sees the
     * change, and nothing happens when no user is stored.
     */
    fun setName(firstname: String, lastname: String) {
        userBundle?.firstName = firstname
        userBundle?.lastName = lastname
    }

    /**
     * Does nothing when altUserBundle is null, because the fallback from getAltUser() is never
     * stored.
     */
    fun setAltName(firstname: String, lastname: String) {
        altUserBundle?.firstName = firstname
        altUserBundle?.lastName = lastname
    }

    fun setLocation(location: String) {
        userBundle?.city = location
    }

    /**
     * The parameter shadows the companion field, so the field is named with its class qualifier.
     */
    fun setFamilies(familyBundle: FamilyMobileModel?) {
        KinApplication.familyBundle = familyBundle
    }

    val families: FamilyMobileModel?
        get() = KinApplication.familyBundle

    /**
     * Each activity is set to portrait as soon as it is created, which comes before its first
     * layout. The other callbacks are left empty.
     */
    private fun preventRotation() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun initBillingClient() {
        billingClientManager.disconnectionListener = this
        billingClientManager.connect(kinPurchasesUpdatedListener)
    }

    /**
     * Reconnects with the same listener on every disconnection. This code sets no delay or retry
     * limit.
     */
    override fun onBillingClientDisconnection() {
        billingClientManager.connect(kinPurchasesUpdatedListener)
    }

    private fun initSendBirdChatSDK(){
        // The app id comes from a system property, with the second argument used when the property
        // is unset. The result callbacks do nothing, so setup continues whether SendBird init
        // succeeds or fails.
        SendBird.init(System.getProperty("kin.sendbird.appId", "YOUR_SENDBIRD_APP_ID"), this, false, object : InitResultHandler {
            override fun onMigrationStarted() {}

            override fun onInitFailed(e: SendBirdException) {}

            override fun onInitSucceed() {}
        })
    }

    /**
     * Starts four independent tasks on the io dispatcher, and onCreate does not wait for them.
     * Each inner launch gets its own Job. That Job replaces the outer job as parent, so a failure
     * or cancellation in one task does not cancel the others or the outer coroutine.
     */
    private fun launchBackgroundOperations(){
        GlobalScope.launch(SupervisorJob()
            .plus(dispatchersProvider.io)
            .plus(basicCoroutineExceptionHandler())) {
            launch(Job().plus(dispatchersProvider.io)) {
                unregisterFCMTokensUsecase()
            }
            launch(Job().plus(dispatchersProvider.io)) {
                deleteFailedMediaItemsFromServerUsecase()
            }
            launch(Job().plus(dispatchersProvider.io)) {
                getCurrentUserUsecase()
            }
            launch(Job().plus(dispatchersProvider.io)) {
                // Starts tracking only in a prod, non-debug build, which this build is not.
                appsFlyerService.initialize(
                    app = this@KinApplication,
                    token = "",
                    buildTypeIsDebug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0,
                    flavour = "",
                    conversionListener = KinAppsFlyerConversionListener()
                )
            }
        }
    }
}
