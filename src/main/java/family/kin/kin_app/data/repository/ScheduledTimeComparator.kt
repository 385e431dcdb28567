/*
 * Orders items by their post scheduledTime using compareValues, which ranks a null before any
 * non-null value.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.responses.PostMobileModel
import kotlin.comparisons.compareValues

class ScheduledTimeComparator<T> : Comparator<T> {
    /**
     * Each argument is cast to PostMobileModel, so any other element type throws
     * ClassCastException.
     */
    override fun compare(dataModel1: T, dataModel2: T) = compareValues(
        (dataModel1 as PostMobileModel).scheduledTime,
        (dataModel2 as PostMobileModel).scheduledTime,
    )
}
