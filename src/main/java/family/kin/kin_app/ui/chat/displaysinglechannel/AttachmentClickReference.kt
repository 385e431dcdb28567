/*
 * Adapts a message and attachment click to the fragment's onAttachmentClick, casting the receiver
 * held as Any on every call.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel


/**
 * Bound reference to the fragment's onAttachmentClick.
 */
internal class AttachmentClickReference(private val receiver: Any) :
    (MessageUiModel, MessageUiModel.MessageAttachment) -> Unit {
    /**
     * The cast is checked only here, so a receiver that is not a DisplaySingleChannelFragment
     * throws ClassCastException.
     */
    override operator fun invoke(p0: MessageUiModel, p1: MessageUiModel.MessageAttachment) =
        (this.receiver as DisplaySingleChannelFragment).onAttachmentClick(p0, p1)
}
