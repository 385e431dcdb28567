/*
 * Asks the family repository for a new invite code tied to one young person and reshapes its
 * Resource reply into the mobile invite-code model.
 */
package family.kin.kin_app.usecase.family.invitecode

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.domain.RegenerateInviteCodeMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

class RegenerateUserSpecificInviteCodeUsecase (private val familyRepository: FamilyRepository) {
    suspend operator fun invoke(youngPersonId: String): Resource<RegenerateInviteCodeMobileModel> {
        return familyRepository.generateUserSpecificInviteCode(youngPersonId)
            .flatMap {
                // Only the code and its expiry are copied into the model.
                RegenerateInviteCodeMobileModel(
                    inviteCode = it.code,
                    inviteCodeExpiry = it.inviteCodeExpiry
                ).toResourceSuccess()
            }
    }
}
