/*
 * Reads members from MemberRepository and unwraps each Resource: the blocking invoke overloads
 * turn Failure into an empty list or null, while invokeFromDb suspends and throws instead.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.FamilyMemberNullException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GetMemberUsecase(
    private val memberRepository: MemberRepository,
    private val dispatchersProvider: DispatchersProvider
) {
    /**
     * runBlocking holds the calling thread until the repository answers; a Failure looks the same
     * to callers as having no members.
     */
    operator fun invoke(): List<MemberMobileModel> = runBlocking {
        val resource = memberRepository.getAllMembers()
        when (resource) {
            is Resource.Failure -> emptyList()
            is Resource.Success -> resource.data
        }
    }

    operator fun invoke(memberId: String): MemberMobileModel? = runBlocking {
        val resource = memberRepository.getMemberById(memberId)
        when (resource) {
            is Resource.Failure -> null
            is Resource.Success -> resource.data
        }
    }

    /**
     * Runs on dispatchersProvider.io rather than blocking, and throws FamilyMemberNullException on
     * Failure, so it never returns null.
     */
    suspend fun invokeFromDb(memberId: String): MemberMobileModel =
        withContext(dispatchersProvider.io) {
            val resource = memberRepository.getMemberById(memberId)
            when (resource) {
                is Resource.Failure -> throw FamilyMemberNullException()
                is Resource.Success -> resource.data
            }
        }

    /**
     * Fetches all ids in one repository call; Failure yields an empty list rather than a partial
     * one.
     */
    operator fun invoke(memberIds: List<String>): List<MemberMobileModel> = runBlocking {
        val resource = memberRepository.getMembersByIds(memberIds)
        when (resource) {
            is Resource.Failure -> emptyList()
            is Resource.Success -> resource.data
        }
    }
}
