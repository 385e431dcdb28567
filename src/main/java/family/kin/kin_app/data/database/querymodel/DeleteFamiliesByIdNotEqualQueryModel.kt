/*
 * Configures the generic delete-by-not-equal base for Family objects, matching their "id" property
 * against the given ids.
 */
package family.kin.kin_app.data.database.querymodel

import family.kin.kin_app.data.database.querymodel.common.DeleteByNotEqualToPropertyValuesQueryModel
import family.kin.kin_app.responses.Family

class DeleteFamiliesByIdNotEqualQueryModel: DeleteByNotEqualToPropertyValuesQueryModel<Family> {
    constructor(ids: List<String>): super(Family::class, "id", ids)
    /**
     * Wraps a single id as a one-element list for the primary constructor.
     */
    constructor(id: String): this(listOf(id))
}
