/*
 * Prepares newly picked media for a list capped at nine items. It removes entries whose uri path
 * is null, then trims from the end whatever would push the combined count past the cap, and
 * reports both counts in a Response.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel

class FilterMediaItemsUsecase {

    companion object {
        const val defaultMultipleImagesMaximumMediaItems = 9
    }

    operator fun invoke(
        newMediaUris: List<UriIsMediaTakenNowModel>,
        currentMediaItemsListSize: Int
    ): Response {

        /**
         * Filter out any items that have null-paths.
         */
        val newMediaUrisFiltered = newMediaUris.filter {
            it.uri.path != null
        }
        // Filtering never grows the list, so this always equals the plain size difference and is
        // never negative.
        val amountOfItemsFilteredOut: Int = if (newMediaUris.size > newMediaUrisFiltered.size) {
            newMediaUris.size - newMediaUrisFiltered.size
        } else {
            0
        }

        // Example: 4 current items plus 7 valid new ones gives 11 - 9 = 2, so the last 2 new items
        // are dropped and 5 are kept.
        val amountOfItemsOver9: Int = (newMediaUrisFiltered.size + currentMediaItemsListSize) - defaultMultipleImagesMaximumMediaItems
        return if (amountOfItemsOver9 > 0) {
            val droppedAmountOfItems = amountOfItemsOver9
            // The earliest picked items survive and the latest ones are cut.
            val droppedItemsBeyond9 = newMediaUrisFiltered.dropLast(amountOfItemsOver9) // dropLast() removes the items that exceed the maximum from our list
            Response(
                filteredUris = droppedItemsBeyond9,
                filteredOutAmountOfItems = amountOfItemsFilteredOut,
                droppedAmountOfItems = droppedAmountOfItems
            )
        } else {
            Response(
                filteredUris = newMediaUrisFiltered,
                filteredOutAmountOfItems = amountOfItemsFilteredOut,
                droppedAmountOfItems = 0
            )
        }
    }

    /**
     * filteredOutAmountOfItems counts null-path entries, and droppedAmountOfItems counts entries
     * cut for the cap.
     */
    data class Response(
        val filteredUris: List<UriIsMediaTakenNowModel>,
        val filteredOutAmountOfItems: Int,
        val droppedAmountOfItems: Int
    )

}
