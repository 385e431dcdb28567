/*
 * Checks the media picked for a post before and after compression and turns counts into plural
 * user-facing messages. CheckCompressionUsecase only forwards calls to its two nested checkers.
 * The before check filters the picked URIs against how many items are already attached. The after
 * check looks at the compression results. Each check returns either InterruptError, which stops
 * the flow with a message, or Success, which lets it continue and may carry a warning.
 */
package family.kin.kin_app.usecase.compression

import family.kin.kin_app.R
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.FilterMediaItemsUsecase
import family.kin.kin_app.util.android.StringPluralsResourcesProvider

class CheckCompressionUsecase(
    private val checkBeforeCompressionUsecase: CheckBeforeCompressionUsecase,
    private val checkAfterCompressionUsecase: CheckAfterCompressionUsecase
) {

    fun beforeCheck(
        list: List<UriIsMediaTakenNowModel>,
        currentMediaItems: List<MediaItemModel>
    ) = checkBeforeCompressionUsecase.check(
        list,
        currentMediaItems
    )

    fun afterCheck(compressionSuccesses: List<Resource<MediaItemModel>>, compressionFailures: List<Resource<MediaItemModel>>) = checkAfterCompressionUsecase.check(compressionSuccesses, compressionFailures)

    class CheckBeforeCompressionUsecase(
        private val filterMediaItemsUsecase: FilterMediaItemsUsecase,
        private val stringPluralsResourcesProvider: StringPluralsResourcesProvider
    ) {


        fun check(
            list: List<UriIsMediaTakenNowModel>,
            currentMediaItems: List<MediaItemModel>
        ): Response {
            // Only the number of items already attached is passed to the filter. The response
            // gives the kept URIs and separate counts of filtered-out and dropped items.
            val filteredMediaItemsUrisResponse = filterMediaItemsUsecase(
                list,
                currentMediaItems.size
            )

            // When no URI survives, the flow stops. The plural uses the size of the whole input,
            // so 3 picked and all rejected gives the message for 3.
            if (filteredMediaItemsUrisResponse.filteredUris.isEmpty()) {
                // TODO Separate logic from strings into usecase
                val errorMessage = stringPluralsResourcesProvider.providePluralString(
                    R.plurals.error_problem_media_items,
                    list.size,
                    list.size
                )

                return Response.InterruptError(errorMessage)
            }


            // When both counts are positive, only the filtered-out count is reported. For example,
            // 2 filtered out and 1 dropped gives the "couldn't be processed" message for 2.
            val errorMessage = if (filteredMediaItemsUrisResponse.filteredOutAmountOfItems > 0
                && filteredMediaItemsUrisResponse.droppedAmountOfItems > 0
            ) {
                // TODO Separate logic from strings into usecase
                stringPluralsResourcesProvider.providePluralString(
                    R.plurals.error_problem_items_couldnt_be_processed,
                    filteredMediaItemsUrisResponse.filteredOutAmountOfItems,
                    filteredMediaItemsUrisResponse.filteredOutAmountOfItems
                )


            } else if (filteredMediaItemsUrisResponse.filteredOutAmountOfItems > 0) {
                // TODO Separate logic from strings into usecase
                stringPluralsResourcesProvider.providePluralString(
                    R.plurals.error_problem_items_couldnt_be_processed,
                    filteredMediaItemsUrisResponse.filteredOutAmountOfItems,
                    filteredMediaItemsUrisResponse.filteredOutAmountOfItems
                )

            } else if (filteredMediaItemsUrisResponse.droppedAmountOfItems > 0) {
                // TODO Separate logic from strings into usecase
                stringPluralsResourcesProvider.providePluralString(
                    R.plurals.error_problem_items_maximum_reached,
                    filteredMediaItemsUrisResponse.droppedAmountOfItems,
                    filteredMediaItemsUrisResponse.droppedAmountOfItems
                )

            } else {
                // Null means nothing was removed, so no warning is shown.
                null
            }


            // Success is returned even when there is a warning, so the caller goes on with the
            // surviving URIs and shows the message alongside.
            return Response.Success(
                ResponseModel(
                    filteredMediaItemsUrisResponse.filteredUris,
                    errorMessage
                )
            )
        }

        // A sealed hierarchy lets callers handle both outcomes in an exhaustive when.
        sealed class Response {
            class InterruptError(val message: String) : Response()
            class Success(val responseModel: ResponseModel) : Response()
        }

        data class ResponseModel(
            val uris: List<UriIsMediaTakenNowModel>,
            val message: String?
        )
    }

    class CheckAfterCompressionUsecase(
        private val stringPluralsResourcesProvider: StringPluralsResourcesProvider
    ) {


        fun check(
            compressionSuccesses: List<Resource<MediaItemModel>>,
            compressionFailures: List<Resource<MediaItemModel>>
        ): Response {
            // With no successes the flow stops, and the plural counts the failures. If both lists
            // are empty, the message is built for a count of 0.
            if (compressionSuccesses.isEmpty()) {
                // TODO Separate logic from strings into usecase
                val interruptErrorMessage = stringPluralsResourcesProvider.providePluralString(
                    R.plurals.post_fill_form_compression_issue_none_compressed,
                    compressionFailures.size,
                    compressionFailures.size
                )

                return Response.InterruptError(interruptErrorMessage)
            }


            // Partial failure still succeeds but adds a warning. For example, 3 compressed and 1
            // failed gives the "some failed" message for 1.
            val appendedErrorMessage = if (compressionFailures.isNotEmpty()) {
                stringPluralsResourcesProvider.providePluralString(
                    R.plurals.post_fill_form_compression_issue_some_failed,
                    compressionFailures.size,
                    compressionFailures.size
                )
            } else {
                null
            }


            return Response.Success(appendedErrorMessage)
        }


        sealed class Response {
            class InterruptError(val message: String) : Response()
            /**
             * appendedMessage is null only when no compression failed.
             */
            class Success(val appendedMessage: String?) : Response()
        }

    }

}
