/*
 * Changes a family member's last name. The name is checked by the validator first, and only when
 * that passes are the token and the current family UUID fetched and passed, with the user id, to
 * the repository, whose Resource is returned as is.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.validation.userdata.LastNameValidator
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateFamilyMemberLastNameUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val memberRepository: MemberRepository,
    private val lastNameValidator: LastNameValidator,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase
) {
    suspend operator fun invoke(lastName: String, userId: String): Resource<MemberMobileModel> {
        val validationResult = lastNameValidator.validate(lastName)
        // A validation Failure is returned unchanged, so a rejected name causes no token lookup
        // and no repository update; any other result lets the update go ahead.
        if (validationResult is Resource.Failure) return validationResult
        val bearToken = getTokenUsecase()
        val familyUuid = getCurrentFamilyUuidUsecase()
        return memberRepository.updateFamilyMemberPersonLastName(bearToken, userId, lastName, familyUuid)
    }
}
