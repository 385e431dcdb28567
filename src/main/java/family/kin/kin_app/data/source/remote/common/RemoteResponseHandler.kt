/*
 * Contract for running a Retrofit call and turning its Response into a Resource, either mapped or
 * as a Boolean.
 */
package family.kin.kin_app.data.source.remote.common

import family.kin.kin_app.states.Resource
import retrofit2.Response

interface RemoteResponseHandler {
    suspend fun <T, R> doCall(call: suspend () -> Response<T>, mapper: (T) -> R): Resource<R>

    suspend fun doCallUnit(call: suspend () -> Response<Unit>): Resource<Boolean>
}
