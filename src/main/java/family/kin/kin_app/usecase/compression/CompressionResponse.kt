/*
 * Outcome type for the Flow-based compression use case: Success pairs the originating Uri model
 * with the stored temporary-media resource, and Failure wraps an exception.
 */
package family.kin.kin_app.usecase.compression

import family.kin.kin_app.data.database.model.MediaTemporaryMobileModel
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.states.Resource

sealed class CompressionResponse {

    class Success(
        val originUriModel: UriIsMediaTakenNowModel,
        val resource: Resource<MediaTemporaryMobileModel>
    ) : CompressionResponse()

    class Failure(val e: Exception) : CompressionResponse()
}
