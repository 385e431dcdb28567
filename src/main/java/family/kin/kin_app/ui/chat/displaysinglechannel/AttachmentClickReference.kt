package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and signature strings must match onAttachmentClick exactly, since they identify this
 * reference when compared or inspected by reflection.
 */
internal class AttachmentClickReference(fragment: Any) :
    FunctionReferenceImpl(2, fragment, DisplaySingleChannelFragment::class.java, "onAttachmentClick", "onAttachmentClick(Lfamily/kin/kin_app/ui/chat/displaysinglechannel/models/MessageUiModel;Lfamily/kin/kin_app/ui/chat/displaysinglechannel/models/MessageUiModel\$MessageAttachment;)V", 0), (MessageUiModel, MessageUiModel.MessageAttachment) -> Unit {
    /**
     * Throws ClassCastException if the receiver is not a DisplaySingleChannelFragment.
     */
    override operator fun invoke(p0: MessageUiModel, p1: MessageUiModel.MessageAttachment) =
        (this.receiver as DisplaySingleChannelFragment).onAttachmentClick(p0, p1)
}
