/*
 * Matches messages whose messageId is in the given collection; for a List, each check scans it
 * linearly.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.MessageMobileModel

internal class WithDeletedMessagesByMessageIdsPredicate(
    private val messageIds: Collection<Long>
) :
    (MessageMobileModel) -> Boolean {
    override fun invoke(it: MessageMobileModel): Boolean =
        messageIds.contains(it.messageId)
}
