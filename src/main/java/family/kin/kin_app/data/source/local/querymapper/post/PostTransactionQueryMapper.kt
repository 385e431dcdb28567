/*
 * Maps each post write request to a TransactionQueryModel. Inserts and read marks go to dedicated
 * model classes, while deletions are lambdas that query Posts on the given Realm and remove the
 * results. The Gson instance is used only to convert domain posts with toDbModel for
 * InsertOrUpdateAll. Deletions split posts the same way the read mappers do, on whether
 * scheduledTime is null.
 */
package family.kin.kin_app.data.source.local.querymapper.post

import com.google.gson.Gson
import family.kin.kin_app.data.database.querymodel.DeletePostsByIdNotEqualQueryModel
import family.kin.kin_app.data.database.querymodel.InsertOrUpdateQueryModel
import family.kin.kin_app.data.database.querymodel.SetPostAsReadTransactionQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel.DeleteAllFuturePosts
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel.DeleteAllPosts
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel.DeleteAllStandardPosts
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel.DeleteFuturePostsById
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel.DeleteStandardPostsById
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel.DeleteStandardPostsByNotEqualId
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel.InsertOrUpdateAll
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel.SetPostAsRead
import family.kin.kin_app.responses.Post
import family.kin.kin_app.responses.toDbModel

class PostTransactionQueryMapper(private val gson: Gson) {

    fun create(query: PostDomainTransactionQueryModel): TransactionQueryModel<Post> {
        // Exhaustive when with no else: a new PostDomainTransactionQueryModel subtype needs a
        // branch here before this compiles.
        return when (query) {
            is InsertOrUpdateAll -> InsertOrUpdateQueryModel(query.list.map { it.toDbModel(gson) })
            is SetPostAsRead -> SetPostAsReadTransactionQueryModel(query.postId, query.user.toDbModel())
            is DeleteStandardPostsById -> TransactionQueryModel.create {
                // deleteAllFromRealm must run inside a Realm write transaction. If the id is
                // missing or the post has a scheduledTime, findAll gives an empty result and
                // nothing is deleted.
                it.where(Post::class.java)
                        .equalTo("id", query.postId)
                        .and()
                        .isNull("scheduledTime")
                        .findAll()
                        .deleteAllFromRealm()
            }
            // Removes every stored Post regardless of scheduledTime, clearing both standard and
            // future posts at once.
            DeleteAllPosts -> TransactionQueryModel.create {
                it.where(Post::class.java)
                        .findAll()
                        .deleteAllFromRealm()
            }
            // Keeps posts that have a scheduledTime and deletes all the rest.
            DeleteAllStandardPosts -> TransactionQueryModel.create {
                it.where(Post::class.java)
                        .isNull("scheduledTime")
                        .findAll()
                        .deleteAllFromRealm()
            }
            // Mirror of the branch above: deletes only posts whose scheduledTime is set.
            DeleteAllFuturePosts -> TransactionQueryModel.create {
                it.where(Post::class.java)
                        .isNotNull("scheduledTime")
                        .findAll()
                        .deleteAllFromRealm()
            }
            is DeleteStandardPostsByNotEqualId -> DeletePostsByIdNotEqualQueryModel(
                    query.postIds
            )
            is DeleteFuturePostsById -> TransactionQueryModel.create {
                // Matches the id only among posts with a scheduledTime, so a post with that id and
                // a null scheduledTime stays in place.
                it.where(Post::class.java)
                        .equalTo("id", query.postId)
                        .and()
                        .isNotNull("scheduledTime")
                        .findAll()
                        .deleteAllFromRealm()
            }
        }
    }

}
