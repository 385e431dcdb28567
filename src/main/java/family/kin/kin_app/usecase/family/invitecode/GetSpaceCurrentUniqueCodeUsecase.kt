/*
 * Returns the current family's invite code and expiry, always re-reading the family from the
 * server first. If that copy lacks either value, it asks the repository to regenerate the code
 * once and reads the family again. Each step runs inside flatMap on the previous Resource.
 */
package family.kin.kin_app.usecase.family.invitecode

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.domain.UniqueCodeMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.InviteCodeNullException
import family.kin.kin_app.util.reactive.flatMap

class GetSpaceCurrentUniqueCodeUsecase(private val familyRepository: FamilyRepository) {
    suspend operator fun invoke(): Resource<UniqueCodeMobileModel> {
        return familyRepository.getCurrentFamily().flatMap { family ->
            // try to refresh the family
            val refreshedFamilyResource =
                familyRepository.getFamilyByUuidFromServer(family.id)
            refreshedFamilyResource.flatMap { updatedFamily ->
                // Refresh successful, apply refreshed invite code
                if (updatedFamily.inviteCode != null && updatedFamily.inviteCodeExpiry != null) {
                    UniqueCodeMobileModel(
                        inviteCode = updatedFamily.inviteCode,
                        inviteCodeExpiry = updatedFamily.inviteCodeExpiry
                    ).toResourceSuccess()
                } else {
                    // Invite code is null - regenerate and refresh the code
                    familyRepository.regenerateInviteCode()
                    // The family is read again so the new code comes from the server.
                    familyRepository.getFamilyByUuidFromServer(family.id)
                        .flatMap { refreshedFamily ->
                            if (refreshedFamily.inviteCode != null && refreshedFamily.inviteCodeExpiry != null) {
                                return@flatMap UniqueCodeMobileModel(
                                    inviteCode = refreshedFamily.inviteCode,
                                    inviteCodeExpiry = refreshedFamily.inviteCodeExpiry
                                ).toResourceSuccess()
                            } else {
                                // Only one regeneration is tried; a second miss throws instead of
                                // returning a Resource, so callers must catch it.
                                throw InviteCodeNullException()
                            }
                        }

                }
            }
        }
    }
}
