/*
 * Declares one suspend call that sends a receipt and signature for validation, returning a
 * Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.states.Resource

interface PaymentsRemoteDataSource {
    suspend fun validateIAP(token: String, receipt: String, signature: String): Resource<Any>
}
