/*
 * Sets a family member's date of death through the metadata update, which also carries the birth
 * location, so the member is read first to keep that value; the request then goes to the
 * repository with the token and current family UUID.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.profile.UpdateProfileMetaDataDomainRequestModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateFamilyMemberDodUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val memberRepository: MemberRepository,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
    private val getMemberUsecase: GetMemberUsecase
) {
    /**
     * dod is not validated or blanked here, so an empty string is sent as is, unlike the address
     * in the birth location update.
     */
    suspend operator fun invoke(dod: String, userId: String): Resource<MemberMobileModel> {
        val token = getTokenUsecase()
        val currentFamilyUuid = getCurrentFamilyUuidUsecase()

        // A null member or missing metadata makes birthLocation null in the request.
        val member = getMemberUsecase(userId)

        // The stored birth location is sent along unchanged with the new date of death.
        val bornInAddress = member?.metadata?.birthLocation
        val request = UpdateProfileMetaDataDomainRequestModel(
            dateOfDeath = dod,
            birthLocation = bornInAddress
        )

        return memberRepository.updateFamilyMemberPersonDateOfDeath(
            token,
            userId,
            request,
            currentFamilyUuid
        )
    }
}
