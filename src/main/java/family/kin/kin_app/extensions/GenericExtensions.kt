/*
 * Wraps any value in Resource.Success, including null when T is nullable.
 */
package family.kin.kin_app.extensions

import family.kin.kin_app.states.Resource

fun <T> T.toResourceSuccess(): Resource.Success<T> {
    return Resource.Success(this)
}
