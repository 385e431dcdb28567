/*
 * Sets the address a family member lives in, using the same AddressValidator type as the lived-in
 * update but a different repository call. Only an address that passes validation reaches the token
 * and family UUID lookups and then the repository.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.validation.userdata.AddressValidator
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateFamilyMemberLivingInAddressUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val memberRepository: MemberRepository,
    private val addressValidator: AddressValidator,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase
) {
    suspend operator fun invoke(address: String, userId: String): Resource<MemberMobileModel> {
        // Validate the address using the AddressValidator
        val validationResult = addressValidator.validate(address)
        // Any validator Failure ends the call here, so the caller gets the validation error and no
        // repository call is made.
        if (validationResult is Resource.Failure) return validationResult
        // Get the token
        val bearToken = getTokenUsecase()
        // Get the current family UUID
        val familyUuid = getCurrentFamilyUuidUsecase()
        // This calls updateFamilyMemberLiveInAddress, a different method from the LivedIn one used
        // by the lived-in use case; its Resource is returned unchanged.
        return memberRepository.updateFamilyMemberLiveInAddress(bearToken, userId, address, familyUuid)
    }
}
