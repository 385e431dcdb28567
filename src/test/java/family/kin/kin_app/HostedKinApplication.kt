package family.kin.kin_app

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.sendbird.android.SendBird
import family.kin.kin_app.domain.inapppurchases.listener.KinPurchasesUpdatedListener
import family.kin.kin_app.util.nonfatallogger.NonFatalLoggerImpl
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

/**
 * KinApplication as a device starts it: before Application.onCreate the platform installs the manifest's
 * content providers (Firebase's init provider, androidx.startup for WorkManager, lifecycle-process, ...), which
 * Robolectric does not do; and the device's key store and the backend (stand-ins) are there.
 * A device starts the app in a fresh process, while Robolectric boots a new Application for each test in the same
 * JVM: so first the host clears what the previous start left in the process's singletons.
 * robolectric.properties names this class, so the start and every test boot the app through it.
 */
class HostedKinApplication : KinApplication() {
    override fun onCreate() {
        freshProcess()
        registerActivityLifecycleCallbacks(OpenActivities)
        TestHost.start()
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        super.onCreate()
    }

    private fun freshProcess() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        WorkManagerImpl.setDelegate(null)
        KinPurchasesUpdatedListener.isInstantiated = false
        SendBird.disconnect(null)
        SendBird.removeAllChannelHandlers()
        SendBird.removeAllConnectionHandlers()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        NonFatalLoggerImpl::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        val fresh = mapOf("mRegistry" to LifecycleRegistry(owner), "mStartedCounter" to 0, "mResumedCounter" to 0,
            "mPauseSent" to true, "mStopSent" to true)
        fresh.forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
    }
}
