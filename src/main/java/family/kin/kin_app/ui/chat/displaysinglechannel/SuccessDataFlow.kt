/*
 * Exposes a Resource-wrapped channel stream as plain channels by routing every upstream value
 * through SuccessDataCollector, so its Success-only rule applies here too.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Inlined `map { it.data }` over successful channel results.
class SuccessDataFlow(private val source: Flow<Resource<GroupChannelMobileModel>>) : Flow<GroupChannelMobileModel> {
    override suspend fun collect(collector: FlowCollector<GroupChannelMobileModel>) {
        // Each collect call builds its own collector around the caller's downstream.
        source.collect(SuccessDataCollector(collector))
    }
}
