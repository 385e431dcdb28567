/*
 * Reads messagesModel out of a ContentUiModel for use as an androidx Function.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import androidx.arch.core.util.Function

class MessagesModelMapper<I, O> : Function<I, O> {
    /**
     * Input that is not a ContentUiModel throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O =
        (input as DisplaySingleChannelFragmentViewModel.ContentUiModel).messagesModel as O
}
