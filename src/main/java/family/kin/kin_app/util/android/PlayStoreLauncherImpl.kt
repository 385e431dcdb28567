/*
 * Sends the user to the installed app's own store listing, building both the market: address and
 * the https address from the running activity's package name.
 */
package family.kin.kin_app.util.android

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

class PlayStoreLauncherImpl : PlayStoreLauncher {

    /**
     * Opens the app's store page; without a store app, the web page is opened instead.
     */
    override fun launchPlayStoreWithKinApp(activity: FragmentActivity) {
        val appPackageName = activity.packageName
        // Only ActivityNotFoundException triggers the web fallback; any other failure from the
        // first startActivity, or any failure of the fallback intent, propagates to the caller.
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }
}
