/*
 * Tests membership in the new-message list with contains, which scans the list once for each
 * message checked.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.MessageMobileModel

internal class WithNewMessagesFromConnectionHandlerPredicate(
    private val newMessages: List<MessageMobileModel>
) : (MessageMobileModel) -> Boolean {
    override fun invoke(it: MessageMobileModel): Boolean = newMessages.contains(it)
}
