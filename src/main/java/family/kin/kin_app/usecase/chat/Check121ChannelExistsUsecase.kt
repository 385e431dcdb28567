/*
 * Searches the current context's channels for a one-to-one channel that contains a given member,
 * and reports Exists with that channel or NotExists.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

class Check121ChannelExistsUsecase(
    private val getAllChannelsThatBelongToCurrentContextUsecase: GetAllChannelsThatBelongToCurrentContextUsecase,
) {
    sealed class Result {

        class Exists(val channel: GroupChannelMobileModel) : Result()
       object NotExists : Result()
    }

    suspend operator fun invoke(memberId: String): Resource<Result> =
        getAllChannelsThatBelongToCurrentContextUsecase.invokeFlatten().flatMap {
            val channel121 = it.firstOrNull {
                // A null isGroup counts as non-group; if several channels match, the first in list
                // order is returned.
                it.isGroup != true && it.memberIds.contains(memberId)
            }
            if (channel121 == null) Result.NotExists.toResourceSuccess()
            else Result.Exists(channel121).toResourceSuccess()
        }

}
