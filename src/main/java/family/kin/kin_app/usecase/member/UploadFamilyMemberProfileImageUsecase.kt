/*
 * Changes a family member's profile image in two steps. First the local file at the given path is
 * uploaded, then the uploaded file's id is attached to the member through the repository. The
 * token and the current family UUID are fetched before the upload, and a failed upload ends the
 * call with its Failure.
 */
package family.kin.kin_app.usecase.member

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class UploadFamilyMemberProfileImageUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val fileUploadUsecase: FileUploadUsecase,
    private val memberRepository: MemberRepository,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase
) {
    suspend operator fun invoke(
        absolutePathToFile: String,
        userId: String
    ): Resource<MemberMobileModel> {
        // Both lookups run before the upload, so they happen even when the upload later fails.
        val bearToken = getTokenUsecase()
        val familyUuid = getCurrentFamilyUuidUsecase()
        val fileUploadResource = fileUploadUsecase.uploadFile(absolutePathToFile)
        // This when is used as an expression, so it must cover every Resource case; a new Resource
        // subtype would need its own branch here.
        return when (fileUploadResource) {
            is Resource.Failure -> {
                // Handle failure during file upload
                fileUploadResource
            }
            is Resource.Success -> {
                // File upload was successful, proceed with updating member profile image
                val fileId = fileUploadResource.data.id
                // The repository receives the uploaded file's id, not the local path, and its
                // Resource becomes the result.
                memberRepository.updateFamilyMemberProfileImage(bearToken, userId, fileId, familyUuid)
            }
        }
    }
}
