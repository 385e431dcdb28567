/*
 * Sorts MessageUiModel values by createdAt, ascending, with a null createdAt ahead of every
 * non-null value.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel

import kotlin.comparisons.compareValues

class PrepareMessagesSecondComparator<T> : Comparator<MessageUiModel> {

    override fun compare(o1: MessageUiModel, o2: MessageUiModel): Int {
        return compareValues(o1.createdAt, o2.createdAt)
    }

}
