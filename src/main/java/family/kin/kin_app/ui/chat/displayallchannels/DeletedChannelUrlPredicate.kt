/*
 * Matches a channel whose channelUrl equals the given URL, acting as a predicate over
 * GroupChannelMobileModel lists.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.responses.chat.GroupChannelMobileModel

class DeletedChannelUrlPredicate(private val toRemoveChannelUrl: String) :
    (GroupChannelMobileModel) -> Boolean {
    override operator fun invoke(it: GroupChannelMobileModel): Boolean {
        return it.channelUrl == toRemoveChannelUrl
    }
}
