/*
 * Combines filters, banners and one page of scheduled messages into a single data model. The
 * filters call runs first, and a Failure from it returns at once, so the messages are never
 * requested; otherwise the messages call's Failure or its data decides the result.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.domain.future.FutureMessagesDataModel
import family.kin.kin_app.states.Resource

class GetFutureMessagesModelUsecase(
    private val getFutureMessagesFiltersBannersModelUsecase: GetFutureMessagesFiltersBannersModelUsecase,
    private val getFutureMessageMessagesUsecase: GetFutureMessageMessagesUsecase,
) {

    suspend operator fun invoke(selectedFiltersIds: Set<String>, page: Int, limit: Int): Resource<FutureMessagesDataModel> {
        val filtersResponse = getFutureMessagesFiltersBannersModelUsecase()
        // The selected ids do not narrow the filters or banners; they are passed only to the
        // messages call.
        val filtersToBanners = when (filtersResponse) {
            is Resource.Failure -> return filtersResponse
            is Resource.Success -> filtersResponse.data
        }
        val messagesResponse = getFutureMessageMessagesUsecase(page, limit, selectedFiltersIds)
        return when (messagesResponse) {
            is Resource.Failure -> messagesResponse
            is Resource.Success -> Resource.Success(FutureMessagesDataModel(
                banners = filtersToBanners.banners,
                filters = filtersToBanners.filters,
                messages = messagesResponse.data))
        }
    }
}
