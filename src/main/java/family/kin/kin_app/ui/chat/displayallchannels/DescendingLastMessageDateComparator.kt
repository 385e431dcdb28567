package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.responses.chat.GroupChannelMobileModel

// Orders channels by the date of their last message, newest first
class DescendingLastMessageDateComparator<T> : Comparator<GroupChannelMobileModel> {
    override fun compare(o1: GroupChannelMobileModel, o2: GroupChannelMobileModel): Int {
        // Swapped arguments give newest first; a null date counts as smallest, so such channels
        // sort last.
        return compareValues(
            o2.lastMessage?.lastMessageMobileModel?.date ,
            o1.lastMessage?.lastMessageMobileModel?.date
        )
    }
}
