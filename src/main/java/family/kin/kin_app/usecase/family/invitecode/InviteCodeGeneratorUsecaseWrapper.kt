/*
 * Lets callers fetch or regenerate an invite code through one interface, whichever kind of code is
 * needed. Standard forwards both calls, with no arguments, to the general space use cases. Young
 * forwards them to the user-specific use cases, always passing the accountId it was built with.
 */
package family.kin.kin_app.usecase.family.invitecode

import family.kin.kin_app.domain.RegenerateInviteCodeMobileModel
import family.kin.kin_app.domain.UniqueCodeMobileModel
import family.kin.kin_app.states.Resource

/**
 * Two cases where we want to get an invite code, for either the general space
 * or a user specific invite code
 *
 * this wrapper will abstract those two use cases
 */
interface InviteCodeGeneratorUsecaseWrapper {
    suspend fun getInviteCode(): Resource<UniqueCodeMobileModel>
    suspend fun getRegeneratedCode(): Resource<RegenerateInviteCodeMobileModel>

    class Standard(
        private val getSpaceCurrentUniqueCodeUsecase: GetSpaceCurrentUniqueCodeUsecase,
        private val regenerateSpaceInviteCodeUsecase: RegenerateSpaceInviteCodeUsecase
    ): InviteCodeGeneratorUsecaseWrapper {
        override suspend fun getInviteCode(): Resource<UniqueCodeMobileModel> = getSpaceCurrentUniqueCodeUsecase.invoke()
        override suspend fun getRegeneratedCode(): Resource<RegenerateInviteCodeMobileModel> = regenerateSpaceInviteCodeUsecase.invoke()
    }

    /**
     * accountId reaches GetUserSpecificInviteCodeUsecase as youngPersonId, so it must match a
     * family member's memberId for a code to be found.
     */
    class Young(
        private val accountId: String,
        private val getUserSpecificInviteCodeUsecase: GetUserSpecificInviteCodeUsecase,
        private val regenerateUserSpecificInviteCodeUsecase: RegenerateUserSpecificInviteCodeUsecase
    ): InviteCodeGeneratorUsecaseWrapper {
        override suspend fun getInviteCode(): Resource<UniqueCodeMobileModel> = getUserSpecificInviteCodeUsecase.invoke(accountId)
        override suspend fun getRegeneratedCode(): Resource<RegenerateInviteCodeMobileModel> = regenerateUserSpecificInviteCodeUsecase.invoke(accountId)
    }
}
