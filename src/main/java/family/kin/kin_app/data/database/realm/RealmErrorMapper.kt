/*
 * Declares how database errors become Resource.Failure values, with separate numeric codes for
 * generic query errors and missing records.
 */
package family.kin.kin_app.data.database.realm

import family.kin.kin_app.states.Resource

interface RealmErrorMapper {

    fun errorExecutingRealmQuery(e: Exception): Resource.Failure

    fun notFoundRealmError(): Resource.Failure

    companion object {
        const val REALM_EXECUTE_QUERY_ERROR_CODE = 1001000
        const val REALM_NOT_FOUND_ERROR_CODE = 1000000
    }
}
