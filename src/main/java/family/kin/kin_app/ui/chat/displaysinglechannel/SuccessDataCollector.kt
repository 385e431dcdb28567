/*
 * Strips the Resource wrapper from channel results and passes the bare channel on, one for one.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.FlowCollector

// Unwraps the data of a successful resource.
class SuccessDataCollector(private val downstream: FlowCollector<GroupChannelMobileModel>) : FlowCollector<Resource<GroupChannelMobileModel>> {
    override suspend fun emit(value: Resource<GroupChannelMobileModel>) {
        // Upstream must deliver only Success values; any other Resource makes this cast throw and
        // ends the collection.
        downstream.emit((value as Resource.Success<GroupChannelMobileModel>).data)
    }
}
