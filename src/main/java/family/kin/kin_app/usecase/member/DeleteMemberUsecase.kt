/*
 * Passes member removal to the repository: three local-deletion overloads (one id, no argument, a
 * list of ids) block the calling thread until done, while invokeServer suspends and returns the
 * repository's Resource.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.runBlocking

class DeleteMemberUsecase constructor(
    private val memberRepository: MemberRepository
) {
    operator fun invoke(memberId: String) {
        // runBlocking lets non-suspending callers use this, but the caller's thread waits for the
        // deletion to finish.
        runBlocking { memberRepository.deleteMember(memberId) }
    }

    operator fun invoke() {
        runBlocking { memberRepository.deleteAllMembers() }
    }

    operator fun invoke(memberIds: List<String>) {
        runBlocking { memberRepository.deleteMembers(memberIds) }
    }

    suspend fun invokeServer(
        token: String,
        familyId: String,
        memberId: String,
    ): Resource<*> {
        return memberRepository.removeMember(token, familyId, memberId)
    }
}
