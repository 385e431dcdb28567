/*
 * Contract for emitting a Resource result into a flow collector, wrapped in a
 * FlowCounterEmissionModel that pairs the data with a counter.
 */
package family.kin.kin_app.util.pagination

import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.FlowCollector

interface PaginationWithCounterHelper<T> {
    suspend fun emitWithCounter(
        flowCollector: FlowCollector<FlowCounterEmissionModel<Resource<T>>>,
        res: Resource<T>
    )
}
