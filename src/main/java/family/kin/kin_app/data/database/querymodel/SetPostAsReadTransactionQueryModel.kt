/*
 * Marks one post as read by one user inside a Realm transaction. It finds the post by its exact id
 * and appends a read-user entry built from the user.
 */
package family.kin.kin_app.data.database.querymodel

import family.kin.kin_app.data.database.model.ReadUserModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.responses.Post
import family.kin.kin_app.responses.User
import io.realm.Realm

class SetPostAsReadTransactionQueryModel(private val postId: String, private val user: User): TransactionQueryModel<Post>() {
    override fun getTransaction(): Realm.() -> Unit = {
        where(Post::class.java)
            ?.equalTo("id", postId)
            ?.findFirst()
            ?.also { post ->
                val readUserIds = post.readUsers.map { readUser ->
                    readUser.id
                }
                // Existing entry ids are compared with user.userId, so repeated calls add no
                // duplicate; if no post matches postId, findFirst gives null and nothing changes.
                if(!readUserIds.contains(user.userId)) {
                    // Adding to the managed list is stored with the enclosing write transaction.
                    post.readUsers.add(ReadUserModel.create(user))
                }
            }
    }
}
