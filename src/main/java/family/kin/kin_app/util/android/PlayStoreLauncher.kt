/*
 * Contract for opening the store listing from a given FragmentActivity.
 */
package family.kin.kin_app.util.android

import androidx.fragment.app.FragmentActivity

interface PlayStoreLauncher {
    fun launchPlayStoreWithKinApp(activity: FragmentActivity)
}
