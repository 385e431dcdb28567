/*
 * Sets the fragment's scrim to GONE, doing nothing when _binding or its scrim is null.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.view.View

import kotlin.Unit

internal class ScrimHider16(private val fragment: DisplaySingleChannelFragment) : (() -> Unit) {
    override fun invoke() {
        fragment._binding?.scrim?.visibility = View.GONE
    }
}
