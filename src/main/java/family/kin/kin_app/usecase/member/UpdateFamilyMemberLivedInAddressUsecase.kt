/*
 * Records the address a family member lived in, in the same order as the other member updates:
 * validate the address, then fetch the token and the current family UUID, then hand all four
 * values to the repository's lived-in update.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.validation.userdata.AddressValidator
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateFamilyMemberLivedInAddressUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val memberRepository: MemberRepository,
    private val addressValidator: AddressValidator,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase
) {
    suspend operator fun invoke(address: String, userId: String): Resource<MemberMobileModel> {
        val validationResult = addressValidator.validate(address)
        // Stops before any token or family lookup when the address fails validation, and that
        // Failure becomes the result.
        if (validationResult is Resource.Failure) return validationResult
        val bearToken = getTokenUsecase()
        val familyUuid = getCurrentFamilyUuidUsecase()
        // The arguments go in the order token, user id, address, family UUID, and the repository's
        // Resource, success or failure, is returned to the caller.
        return memberRepository.updateFamilyMemberLivedInAddress(bearToken, userId, address, familyUuid)
    }
}
