/*
 * Builds the requests for app version validation and tier listing and hands each one to the
 * injected RemoteResponseHandler. The class implements that handler by delegation, so doCall and
 * doCallUnit run the request and wrap its outcome in a Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.api.requestmodel.AppVersionValidationServerRequestModel
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource

class UtilityRemoteDataSourceImpl(
    private val serverEndpoints: API,
    remoteResponseHandler: RemoteResponseHandler
) : RemoteResponseHandler by remoteResponseHandler, UtilityRemoteDataSource {

    override suspend fun validateAppVersion(appVersion: String): Resource<Boolean> {
        val requestBody = AppVersionValidationServerRequestModel(appVersion)
        return doCallUnit { serverEndpoints.validateAppVersion(requestBody) }
    }

    override suspend fun getTiers(): Resource<List<NewTierMobileModel>> {
        // The mapper runs only on a successful response with a non-null body, converting each tier
        // element with toMobileModel.
        return doCall(
            call = { serverEndpoints.getTiersNew() },
            mapper = { tiersResponse -> tiersResponse.map { it.toMobileModel() } }
        )
    }

}
