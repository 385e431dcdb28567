/*
 * Regenerates the space invite code by delegating straight to
 * FamilyRepository.regenerateInviteCode and returning its Resource unchanged.
 */
package family.kin.kin_app.usecase.family.invitecode

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.domain.RegenerateInviteCodeMobileModel
import family.kin.kin_app.states.Resource

/**
 * Regenerates the general space invite code
 */
class RegenerateSpaceInviteCodeUsecase(
    private val familyRepository: FamilyRepository
) {
    suspend operator fun invoke(): Resource<RegenerateInviteCodeMobileModel> = familyRepository.regenerateInviteCode()
}
