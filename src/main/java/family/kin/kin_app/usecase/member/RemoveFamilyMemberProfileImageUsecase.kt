/*
 * Sends a profile-image update for one member with no image, scoped by the auth token and current
 * family uuid.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class RemoveFamilyMemberProfileImageUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val memberRepository: MemberRepository,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
) {
 suspend operator fun invoke(userId: String): Resource<MemberMobileModel> {
     val token = getTokenUsecase.invoke()
     val familyUuid = getCurrentFamilyUuidUsecase.invoke()

     // The token and family uuid are fetched fresh on each call, and the repository's Resource,
     // Failure included, is returned unchanged.
     return memberRepository.updateFamilyMemberProfileImage(token, userId, null, familyUuid)
 }
}
