/*
 * Blocking lookup of the repository's unknown members, reduced to a plain list.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.runBlocking

class GetUnknownMembersUsecase(
    private val memberRepository: MemberRepository,
) {
    /**
     * Waits on the calling thread, and any Failure becomes an empty list.
     */
    operator fun invoke(): List<MemberMobileModel> = runBlocking {
        val resource = memberRepository.getUnknownMembers()
        when (resource) {
            is Resource.Failure -> emptyList()
            is Resource.Success -> resource.data
        }
    }
}
