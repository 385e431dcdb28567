/*
 * Compares mobile messages by createdAt; equal times give 0, so a stable sort keeps their input
 * order.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.MessageMobileModel

import kotlin.comparisons.compareValues

class SortDistinctByCreatedAtComparator<T> : Comparator<MessageMobileModel> {
    override fun compare(o1: MessageMobileModel, o2: MessageMobileModel): Int {
        return compareValues(o1.createdAt, o2.createdAt)
    }
}
