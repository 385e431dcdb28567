/*
 * Passes on to the wrapped collector only Resource values that are Success, and silently drops
 * every other Resource state.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.FlowCollector

class ResourceSuccessCollector<T>(
    private val collector: FlowCollector<Resource.Success<*>>
) : FlowCollector<Resource<*>> {
    override suspend fun emit(resource: Resource<*>) {
        if (resource is Resource.Success) {
            collector.emit(resource)
        }
    }
}
