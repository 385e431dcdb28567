/*
 * Closed set of queries that each fetch a single post by its id.
 */
package family.kin.kin_app.data.repository.querymodel.post

sealed class PostDomainSingleQueryModel {
    class GetPostById(val postId: String): PostDomainSingleQueryModel()
    class GetFuturePostById(val postId: String): PostDomainSingleQueryModel()
}
