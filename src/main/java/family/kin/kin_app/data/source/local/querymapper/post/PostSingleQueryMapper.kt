/*
 * Maps each single-post lookup to a SingleQueryModel whose lambda returns the first Post with the
 * given id, or null from findFirst when nothing matches.
 */
package family.kin.kin_app.data.source.local.querymapper.post

import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainSingleQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainSingleQueryModel.GetFuturePostById
import family.kin.kin_app.data.repository.querymodel.post.PostDomainSingleQueryModel.GetPostById
import family.kin.kin_app.responses.Post

class PostSingleQueryMapper {

    fun create(query: PostDomainSingleQueryModel): SingleQueryModel<Post> {
        return when (query) {
            is GetPostById -> SingleQueryModel.create {
                it.where(Post::class.java)
                        .equalTo("id", query.postId)
                        .findFirst()
            }
            is GetFuturePostById -> SingleQueryModel.create {
                // Unlike GetPostById, this matches only when scheduledTime is set, so the id of a
                // post with a null scheduledTime yields null.
                it.where(Post::class.java)
                        .equalTo("id", query.postId)
                        .and()
                        .isNotNull("scheduledTime")
                        .findFirst()
            }
        }
    }

}
