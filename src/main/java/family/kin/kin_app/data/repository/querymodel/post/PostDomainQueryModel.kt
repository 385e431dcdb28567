/*
 * Closed set of read queries that return several posts: lookups by a list of ids, with or without
 * sorting by date, plus two fixed queries that take no parameters.
 */
package family.kin.kin_app.data.repository.querymodel.post

sealed class PostDomainQueryModel {
    class GetStandardPostsByIds(val postIds: List<String>): PostDomainQueryModel()
    class GetStandardPostsByIdsSortedByDate(val postIds: List<String>): PostDomainQueryModel()
    object GetAllFuturePosts: PostDomainQueryModel()
    object GetAllPostsSortedByDescendingByUpdated: PostDomainQueryModel()
}
