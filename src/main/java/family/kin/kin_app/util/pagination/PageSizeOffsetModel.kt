/*
 * Builds a fixed page size of 30 and an offset of page times 30, so page 2 gives offset 60.
 */
package family.kin.kin_app.util.pagination

class PageSizeOffsetModel private constructor(val pageSize: Int, val offset: Int) {

    companion object {
        private const val pageSize = 30

        //calculate offset
        fun createPosts(page: Int) = PageSizeOffsetModel(pageSize, page * pageSize)
    }
}
