/*
 * Turns the repository's per-member scheduled-message counts into a filter list and a banner list
 * for the current family. invoke reads the token, the family uuid and the current user, then
 * passes the token and uuid to the repository. A repository Failure is returned unchanged. On
 * Success the members are mapped, and any exception thrown during mapping becomes a non-network
 * Failure. Banners are derived from the finished filter list, so they also leave out the current
 * user.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.data.repository.ScheduledFiltersRepository
import family.kin.kin_app.domain.future.FutureMessagesBannerModel
import family.kin.kin_app.domain.future.FutureMessagesFilterModel
import family.kin.kin_app.domain.future.FutureMessagesFiltersBannersModel
import family.kin.kin_app.extensions.getErrorMessage
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase

class GetFutureMessagesFiltersBannersModelUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val scheduledFiltersRepository: ScheduledFiltersRepository,
) {

    suspend operator fun invoke(): Resource<FutureMessagesFiltersBannersModel> {
        val token = getTokenUsecase()
        val familyUuid = getCurrentFamilyUuidUsecase()
        val currentUser = getCurrentUserUsecase()
        val filtersResponse = scheduledFiltersRepository.getScheduledFilters(token, familyUuid)
        return when (filtersResponse) {
            is Resource.Failure -> filtersResponse
            is Resource.Success -> {
                try {
                    // The current user is dropped by id, and a null first name becomes an empty
                    // string, so it sorts ahead of every named member. The sort uses String
                    // natural order, which is case-sensitive, so "Zoe" comes before "anna".
                    val filters = filtersResponse.data
                            .filter { it.member.id != currentUser.id }
                            .map {
                                FutureMessagesFilterModel(
                                        memberUuid = it.member.id,
                                        displayedName = it.member.firstName ?: "",
                                        imagePath = it.member.profileImage?.path ?: "",
                                        amountOfMessages = it.count
                                )
                            }
                            .sortedBy { it.displayedName }
                    // Only members with a count of exactly zero get a banner: for counts 3, 0, 0
                    // the last two members become banners, each keeping its uuid, name and image
                    // path.
                    val banners = filters
                            .filter { it.amountOfMessages == 0}
                            .map { it.toBannerModel() }
                            .sortedBy { it.name }
                    FutureMessagesFiltersBannersModel(filters, banners).toResourceSuccess()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    Resource.Failure(
                        isNetworkError = false,
                        errorCode = 0,
                        null,
                        errorMessage = exception.getErrorMessage(),
                        exception = exception
                    )
                }
            }
        }
    }

    private fun FutureMessagesFilterModel.toBannerModel() = FutureMessagesBannerModel(
                id = memberUuid,
                name = displayedName,
                imagePath = imagePath
        )

}
