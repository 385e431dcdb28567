/*
 * Configures the same delete-by-not-equal base for Post objects, comparing the "id" property with
 * the given ids.
 */
package family.kin.kin_app.data.database.querymodel

import family.kin.kin_app.data.database.querymodel.common.DeleteByNotEqualToPropertyValuesQueryModel
import family.kin.kin_app.responses.Post

class DeletePostsByIdNotEqualQueryModel : DeleteByNotEqualToPropertyValuesQueryModel<Post> {
    constructor(ids: List<String>): super(Post::class, "id", ids)
    /**
     * Wraps one id in a one-element list.
     */
    constructor(id: String): this(listOf(id))
}
