package family.kin.kin_app

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * KinApplication as a device starts it: before Application.onCreate the platform installs the manifest's
 * content providers (Firebase's init provider, androidx.startup for WorkManager, lifecycle-process, ...), which
 * Robolectric does not do; and the device's key store and the backend (stand-ins) are there.
 * robolectric.properties names this class, so the start and every test boot the app through it.
 */
class HostedKinApplication : KinApplication() {
    override fun onCreate() {
        TestHost.start()
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        super.onCreate()
    }
}
