/*
 * Hides the fragment's scrim with GONE; a null _binding or scrim makes the call do nothing.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.view.View

import kotlin.Unit

internal class ScrimHider17(private val fragment: DisplaySingleChannelFragment) : (() -> Unit) {
    override fun invoke() {
        fragment._binding?.scrim?.visibility = View.GONE
    }
}
