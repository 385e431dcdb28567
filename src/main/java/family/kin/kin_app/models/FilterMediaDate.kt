/*
 * Serializable date filter whose month, decade and year parts may each be null.
 */
package family.kin.kin_app.models

import java.io.Serializable

data class FilterMediaDate(
    var month: Int? = null,
    var decade: Int? = null,
    var year: Int? = null
) : Serializable
