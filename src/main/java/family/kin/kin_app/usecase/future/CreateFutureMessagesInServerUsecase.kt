/*
 * Builds a scheduled-message request for the selected family and sends it through the legacy
 * repository, returning the server result as a one-element list. The auth token is fetched first,
 * then the current family, whose id is sent with the request. A Failure from the repository is
 * passed back unchanged.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.data.api.requestmodel.CreateFutureMessagesRequestModel
import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.NewFutureMessageServerRequestModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

import javax.inject.Inject

/**
 * Creates a scheduled message for the current family and returns the server response
 * wrapped in a list.
 */
class CreateFutureMessagesInServerUsecase @Inject constructor(
    private val getTokenUsecase: GetTokenUsecase,
    private val familyUsecase: FamilyUsecase,
    private val legacyRepository: LegacyRepository,
) {

    suspend operator fun invoke(
        requestModel: CreateFutureMessagesRequestModel,
    ): Resource<List<String>> {
        val token = getTokenUsecase()
        // This throws IllegalStateException rather than returning a Failure when the family lookup
        // fails or has no data.
        val selectedFamily = familyUsecase.getCurrentFamily().getOrNull()?.data ?: throw IllegalStateException(
            "Current selected family uuid cannot be null"
        )


        val newFutureMessageServerRequestModel = NewFutureMessageServerRequestModel()
        newFutureMessageServerRequestModel.messageBody = requestModel.message
        newFutureMessageServerRequestModel.scheduledTime = requestModel.scheduledDate
        newFutureMessageServerRequestModel.memberIds = requestModel.selectedFamilyMembersIds.toMutableList()
        // Media stays null when no image was uploaded; otherwise it holds only that image's id.
        newFutureMessageServerRequestModel.media = requestModel.imageUpload?.id?.let { listOf(it) }

        // On success the single response value is wrapped, so data "x" becomes a Success holding
        // listOf("x").
        when (val response = legacyRepository.newScheduleFutureMessage(
            token,
            selectedFamily.id,
            newFutureMessageServerRequestModel,
        )) {
            is Resource.Failure -> return response
            is Resource.Success -> return listOf(response.data).toResourceSuccess()
        }
    }
}
