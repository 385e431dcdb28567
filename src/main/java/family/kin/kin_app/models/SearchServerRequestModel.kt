/*
 * Serializable search criteria holding a family id, a text query, three string-list filters and
 * two optional date filters, each date filter checked by its own validity method.
 */
package family.kin.kin_app.models

import java.io.Serializable

data class SearchServerRequestModel(
    var familyId: String? = null,
    var filterType: List<String>? = null,
    var postedBy: List<String>? = null,
    var query: String? = null,
    var usersTagged: List<String>? = null,
    var filterMediaDate: FilterMediaDate? = null,
    var filterDate: FilterMediaDate? = null
) : Serializable {
    /**
     * False when filterMediaDate is null, since every safe call then yields null, or when all
     * three parts are null; with only year = 1990 set it returns true.
     */
    fun isMediaFilterValid(): Boolean {
        return !(filterMediaDate?.decade == null && filterMediaDate?.month == null && filterMediaDate?.year == null)
    }
    fun isFilterDateValid(): Boolean {
        return !(filterDate?.decade == null && filterDate?.month == null && filterDate?.year == null)
    }
}
