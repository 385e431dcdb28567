/*
 * Tracks page-index pagination for posts and comments, each with a page size of 30. lastPagePulled
 * and pulling are public volatile fields, so callers on different threads can read and set them
 * directly. Posts start at page 0 and reset to 0. Comments start at Int.MAX_VALUE and reset to it.
 */
package family.kin.kinutils.domainutils.pagination

abstract class PageIndexPaginationHelper private constructor(
    private val maxPageSize: Int,
    @Volatile var lastPagePulled: Int,
    @Volatile var pulling: Boolean,
) {

    /**
     * Gives the zero-based index of the page that holds the last item. With 30 items this is 29/30
     * = 0, with 31 items it is 1, and with 0 items it is -1/30 = 0.
     */
    fun getFirstPage(totalAmountOfItems: Int) = (totalAmountOfItems - 1) / maxPageSize

    abstract fun resetLastPagePulled()

    class Posts private constructor(
        lastPagePulled: Int,
        pulling: Boolean,
    ) : PageIndexPaginationHelper(POSTS_PAGE_SIZE, lastPagePulled, pulling) {

        var isLimitReached = false
            private set

        override fun resetLastPagePulled() {
            lastPagePulled = 0
        }

        // A short page marks the end: 12 results sets the flag true, while exactly 30 leaves it
        // false.
        fun updateIsLimitReached(resultsSize: Int) {
            isLimitReached = resultsSize < POSTS_PAGE_SIZE
        }

        companion object {
            private const val POSTS_PAGE_SIZE = 30

            fun create() = Posts(lastPagePulled = 0, pulling = false)
        }
    }

    class Comments private constructor(
        lastPagePulled: Int,
        pulling: Boolean,
    ) : PageIndexPaginationHelper(COMMENTS_PAGE_SIZE, lastPagePulled, pulling) {

        override fun resetLastPagePulled() {
            lastPagePulled = Int.MAX_VALUE
        }

        companion object {
            private const val COMMENTS_PAGE_SIZE = 30

            fun create(): PageIndexPaginationHelper = Comments(lastPagePulled = Int.MAX_VALUE, pulling = false)
        }
    }
}
