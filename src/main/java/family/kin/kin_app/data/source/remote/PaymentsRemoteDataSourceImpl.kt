/*
 * Validates a purchase receipt with the server in two steps. First, ServerReceiptMapper turns the
 * receipt and signature into a request. Only when that mapping succeeds is the network call made,
 * through doCall from the delegated RemoteResponseHandler.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.datamappers.payments.ServerReceiptMapper
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.states.Resource

class PaymentsRemoteDataSourceImpl(
    private val api: API,
    private val remoteResponseHandler: RemoteResponseHandler,
    private val serverReceiptMapper: ServerReceiptMapper
) : PaymentsRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {

    override suspend fun validateIAP(
        token: String,
        receipt: String,
        signature: String
    ): Resource<Any> {
        // A mapping Failure is returned as is and no request is sent. On Success, the mapper
        // passed to doCall returns Unit, so callers learn only whether validation passed.
        return when (val result = serverReceiptMapper.map(receipt, signature)) {
            is Resource.Failure -> result
            is Resource.Success -> doCall({ api.validateIAPv2(token, result.data) }, mapper = {})
        }

    }

}
