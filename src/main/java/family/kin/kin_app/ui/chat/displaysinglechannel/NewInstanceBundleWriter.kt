/*
 * Writes the captured InitDTO into a fragment argument Bundle.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.os.Bundle

import kotlin.Unit

internal class NewInstanceBundleWriter(private val initDTO: DisplaySingleChannelFragment.InitDTO) :
    (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Code that reads this argument back must use the same key_init_DTO key.
        bundle.putParcelable("key_init_DTO", initDTO)
    }
}
