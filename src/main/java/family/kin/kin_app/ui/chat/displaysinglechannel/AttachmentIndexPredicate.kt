/*
 * Tests whether an attachment is the one captured at construction.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel

internal class AttachmentIndexPredicate(private val attachment: MessageUiModel.MessageAttachment) :
    (MessageUiModel.MessageAttachment) -> Boolean {
    /**
     * Only mediaId is compared, so attachments that differ in other fields still match.
     */
    override fun invoke(it: MessageUiModel.MessageAttachment): Boolean =
        it.mediaId == attachment.mediaId
}
