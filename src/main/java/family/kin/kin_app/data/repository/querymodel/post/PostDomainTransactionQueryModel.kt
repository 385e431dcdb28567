/*
 * Closed set of write operations on stored posts. It covers inserts or updates, marking a post as
 * read for a user, and deletes by id, by exclusion or of everything. Because the class is sealed,
 * a handler can match every case exhaustively.
 */
package family.kin.kin_app.data.repository.querymodel.post

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel

sealed class PostDomainTransactionQueryModel {
    class InsertOrUpdateAll(val list: List<PostMobileModel>): PostDomainTransactionQueryModel() {
        /**
         * Wraps a single post in a one-element list, so single and batch writes share one case.
         */
        constructor(post: PostMobileModel): this(listOf(post))
    }

    class SetPostAsRead(val postId: String, val user: UserMobileModel): PostDomainTransactionQueryModel()

    class DeleteStandardPostsById(val postId: String): PostDomainTransactionQueryModel()
    class DeleteFuturePostsById(val postId: String): PostDomainTransactionQueryModel()
    class DeleteStandardPostsByNotEqualId(val postIds: List<String>): PostDomainTransactionQueryModel()

    object DeleteAllPosts: PostDomainTransactionQueryModel()
    object DeleteAllStandardPosts: PostDomainTransactionQueryModel()
    object DeleteAllFuturePosts: PostDomainTransactionQueryModel()
}
