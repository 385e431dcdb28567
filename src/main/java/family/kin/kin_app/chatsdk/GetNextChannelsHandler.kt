/*
 * Bridges the SDK's channel-list query callback into a suspended coroutine, resuming the held
 * continuation once with either the exception or the fetched group channels.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.GroupChannel
import com.sendbird.android.GroupChannelListQuery
import com.sendbird.android.SendBirdException
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class GetNextChannelsHandler(
    private val cont:
    CancellableContinuation<Resource<List<GroupChannel>>>
): GroupChannelListQuery.GroupChannelListQueryResultHandler {
    override fun onResult(list: MutableList<GroupChannel>?, e: SendBirdException?) {
        if (e != null) {
            e.printStackTrace()
            cont.resumeWithException(e)
            return
        }
        // A null list from the SDK with no error becomes an empty success list, not a failure.
        cont.resume(Resource.Success(list.orEmpty()))
    }
}
