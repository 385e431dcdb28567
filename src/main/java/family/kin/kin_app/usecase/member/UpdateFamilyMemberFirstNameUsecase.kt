/*
 * Changes a family member's first name once it passes FirstNameValidator, then sends it to the
 * repository with the user's token and the current family's UUID.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.validation.userdata.FirstNameValidator
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateFamilyMemberFirstNameUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val memberRepository: MemberRepository,
    private val firstNameValidator: FirstNameValidator,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase
) {
    suspend operator fun invoke(firstName: String, userId: String): Resource<MemberMobileModel> {
        val firstNameValidation = firstNameValidator.validate(firstName)

        // Only a Failure stops the flow and is returned directly, before any token or family
        // lookup; every other validator result falls through to the update.
        when (firstNameValidation) {
            is Resource.Failure -> return firstNameValidation
            else -> {}
        }

        val token = getTokenUsecase()
        val currentFamilyUuid = getCurrentFamilyUuidUsecase()
        // The name is sent exactly as the caller passed it, not trimmed, so the validator and the
        // repository see the same string.
        return memberRepository.updateFamilyMemberPersonFirstName(
            token,
            userId,
            firstName,
            currentFamilyUuid
        )
    }
}
