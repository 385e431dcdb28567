/*
 * Changes a family member's birth location: the address is validated first, then the member's
 * stored record is read so its date of death can be resent, and the update goes to the repository
 * with the user's token and the current family's UUID.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.profile.UpdateProfileMetaDataDomainRequestModel
import family.kin.kin_app.domain.validation.userdata.AddressValidator
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateFamilyMemberBornInAddressUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val memberRepository: MemberRepository,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
    private val addressValidator: AddressValidator,
    private val getMemberUsecase: GetMemberUsecase
) {
    suspend operator fun invoke(address: String, userId: String): Resource<MemberMobileModel> {

        val addressValidation = addressValidator.validate(address)

        // Only a Failure stops the flow: it is returned as this call's result, so a rejected
        // address triggers no token, family or member lookup and no update; any other validator
        // result falls through.
        when (addressValidation) {
            is Resource.Failure -> return addressValidation
            else -> {}
        }

        val token = getTokenUsecase()
        val currentFamilyUuid = getCurrentFamilyUuidUsecase()

        // If the member is not found (null) or has no metadata, the date of death goes out as
        // null.
        val member = getMemberUsecase(userId)

        // The metadata update carries both fields, so the stored date of death is sent along unchanged;
        // a blank address is sent as null.
        val deathDate = member?.metadata?.dateOfDeath
        val birthLocation = address.takeIf { it.isNotBlank() }

        val request = UpdateProfileMetaDataDomainRequestModel(
            dateOfDeath = deathDate,
            birthLocation = birthLocation
        )


        // The repository's Resource is returned unchanged.
        return memberRepository.updateFamilyMemberBornInAddress(
            token,
            userId,
            request,
            currentFamilyUuid
        )
    }
}
