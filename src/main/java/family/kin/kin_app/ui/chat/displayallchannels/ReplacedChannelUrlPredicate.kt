/*
 * Matches list entries that share channelUrl with the given channel, so only the URL, not the rest
 * of the model, decides a match.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.responses.chat.GroupChannelMobileModel

class ReplacedChannelUrlPredicate(private val toUpdateChannel: GroupChannelMobileModel) :
    (GroupChannelMobileModel) -> Boolean {
    override operator fun invoke(it: GroupChannelMobileModel): Boolean {
        return it.channelUrl == toUpdateChannel.channelUrl
    }
}
