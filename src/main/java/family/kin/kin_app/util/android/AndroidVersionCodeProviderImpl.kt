/*
 * Reports the running device's Android API level from Build.VERSION.SDK_INT.
 */
package family.kin.kin_app.util.android

import android.os.Build

class AndroidVersionCodeProviderImpl : AndroidVersionCodeProvider {
    override fun getVersionCode(): Int {
        return Build.VERSION.SDK_INT
    }
}
