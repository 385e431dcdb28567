/*
 * Reads isMemberBlocked out of a ContentUiModel for use as an androidx Function.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import androidx.arch.core.util.Function

class MemberBlockedMapper<I, O> : Function<I, O> {
    /**
     * Input that is not a ContentUiModel throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O =
        (input as DisplaySingleChannelFragmentViewModel.ContentUiModel).isMemberBlocked as O
}
