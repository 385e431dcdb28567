/*
 * Matches each message whose data model's groupId equals the stored groupId, compared as strings.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.MessageMobileModel

internal class WithDeletedMessagesByGroupIdPredicate(private val groupId: String) :
    (MessageMobileModel) -> Boolean {
    override fun invoke(it: MessageMobileModel): Boolean =
        it.dataModel.groupId == groupId
}
