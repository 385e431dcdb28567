/*
 * Returns the invite code tied to one family member, and asks the server to create one if that
 * member has none. The current family is re-fetched from the server by its id, then the member is
 * matched by memberId and the first of its associated invites is returned. If the member has no
 * invite, a code is generated and the family is fetched again to read it. Each step is chained
 * through flatMap on Resource.
 */
package family.kin.kin_app.usecase.family.invitecode

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.domain.UniqueCodeMobileModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.InviteCodeNullException
import family.kin.kin_app.util.reactive.flatMap

class GetUserSpecificInviteCodeUsecase(
    val familyRepository: FamilyRepository,
    private val errorModelFactory: ErrorModelFactory
) {
    /**
     * youngPersonId must equal a member's memberId. If no member matches, either before or after
     * generation, an error Resource with DEFAULT_ERROR is returned rather than thrown.
     */
    suspend operator fun invoke(youngPersonId: String): Resource<UniqueCodeMobileModel> {
        val getFamilyResource = familyRepository.getCurrentFamily()
        return getFamilyResource.flatMap { family ->
            val updateFamilyResource = familyRepository.getFamilyByUuidFromServer(family.id)
            updateFamilyResource.flatMap { updatedFamily ->
                val youngPersonModel = updatedFamily.members.find { model -> model.memberId == youngPersonId }
                    ?: return@flatMap errorModelFactory.createError(ErrorModelFactory.ErrorCode.DEFAULT_ERROR)

                // Only the first invite is used when a member has several.
                if(youngPersonModel.associatedInvites.isNotEmpty())
                    return@flatMap youngPersonModel.associatedInvites.first()
                        .let { UniqueCodeMobileModel(it.code, it.expiresAt) }.toResourceSuccess()
                else {
                    //need to generate a code here
                    familyRepository.generateUserSpecificInviteCode(youngPersonId)
                    val finalUpdatedFamilyResource = familyRepository.getFamilyByUuidFromServer(family.id)
                    return@flatMap finalUpdatedFamilyResource.flatMap { finalUpdatedFamily ->
                        //find the associated invite here, which should not be null..
                        val finalYoungPersonModel = finalUpdatedFamily.members.find { it.memberId == youngPersonId }
                            ?: return@flatMap errorModelFactory.createError(ErrorModelFactory.ErrorCode.DEFAULT_ERROR)

                        // If the fresh data still shows no invite, this throws
                        // InviteCodeNullException instead of returning an error Resource.
                        if(finalYoungPersonModel.associatedInvites.isNotEmpty())
                            finalYoungPersonModel.associatedInvites.first()
                                .let { UniqueCodeMobileModel(it.code, it.expiresAt) }.toResourceSuccess()
                        else throw InviteCodeNullException()
                    }
                }
            }
        }
    }
}
