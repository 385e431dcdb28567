/*
 * Turns each post read request into a QueryModel whose lambda, given a Realm as it, returns the
 * matching Post results. A post with a null scheduledTime counts as standard and one with a set
 * scheduledTime as future. Every branch filters to one of these two sides, except the sorted query
 * over all posts.
 */
package family.kin.kin_app.data.source.local.querymapper.post

import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainQueryModel.GetAllFuturePosts
import family.kin.kin_app.data.repository.querymodel.post.PostDomainQueryModel.GetAllPostsSortedByDescendingByUpdated
import family.kin.kin_app.data.repository.querymodel.post.PostDomainQueryModel.GetStandardPostsByIds
import family.kin.kin_app.data.repository.querymodel.post.PostDomainQueryModel.GetStandardPostsByIdsSortedByDate
import family.kin.kin_app.extensions.foldOr
import family.kin.kin_app.responses.Post
import io.realm.Sort

class PostQueryMapper {

    fun create(query: PostDomainQueryModel): QueryModel<Post> {
        // The when is an expression with no else, so every PostDomainQueryModel subtype needs a
        // branch here or the code will not compile.
        return when (query) {
            is GetStandardPostsByIds -> QueryModel.create {
                // beginGroup and endGroup wrap the foldOr id condition so that and() with isNull
                // applies to it as a whole.
                it.where(Post::class.java)
                        .beginGroup()
                        .foldOr("id", query.postIds)
                        .endGroup()
                        .and()
                        .isNull("scheduledTime")
                        .findAll()
            }
            is GetStandardPostsByIdsSortedByDate -> QueryModel.create {
                // Same filter as above, then sorted by updatedAt descending, so a post updated at
                // 5 comes before one updated at 3.
                it.where(Post::class.java)
                        .beginGroup()
                        .foldOr("id", query.postIds)
                        .endGroup()
                        .and()
                        .isNull("scheduledTime")
                        .sort("updatedAt", Sort.DESCENDING)
                        .findAll()
            }
            GetAllPostsSortedByDescendingByUpdated -> QueryModel.create {
                it.where(Post::class.java)
                        .sort("updatedAt", Sort.DESCENDING)
                        .findAll()
            }
            is GetAllFuturePosts -> QueryModel.create {
                it.where(Post::class.java)
                        .isNotNull("scheduledTime")
                        .findAll()
            }
        }
    }

}
