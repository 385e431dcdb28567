/*
 * Runs resolveLastMessage inside async on the receiver scope, so the caller gets a Deferred to
 * await instead of suspending.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.responses.chat.GroupChannelMobileModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal fun CoroutineScope.resolveLastMessageAsync(
    groupChannel: GroupChannelMobileModel,
    repository: ChatRepository
): Deferred<GroupChannelMobileModel> = async {
    // An exception thrown here is rethrown on await, and it also cancels the receiver scope unless
    // that scope uses a SupervisorJob.
    resolveLastMessage(groupChannel, repository)
}
