/*
 * Sets a family member's date of birth by getting the token and current family UUID and passing
 * them, with the date string, to the repository.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UpdateFamilyMemberDobUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val memberRepository: MemberRepository,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase
) {
    suspend operator fun invoke(dob: String, userId: String): Resource<MemberMobileModel> {
        val token = getTokenUsecase()
        val currentFamilyUuid = getCurrentFamilyUuidUsecase()
        // The dob string goes through exactly as given, with no validation or member lookup first.
        return memberRepository.updateFamilyMemberPersonDateOfBirth(
            token,
            userId,
            dob,
            currentFamilyUuid
        )
    }
}
