/*
 * Saves members through the repository, blocking the calling thread until done.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.responses.MemberMobileModel
import kotlinx.coroutines.runBlocking

class SaveMemberUsecase(
    private val memberRepository: MemberRepository
) {

    operator fun invoke(member: MemberMobileModel) {
        // Wraps the single member so both overloads share one save path.
        invoke(listOf(member))
    }

    operator fun invoke(list: List<MemberMobileModel>) = runBlocking<Unit> {
        memberRepository.saveMembers(list)
    }
}
