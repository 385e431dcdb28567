/*
 * Post creation and edit share one CreateOrEdit event, while deletion sends only the post id. A
 * single listener type receives both as the sealed Response, so receivers tell them apart by
 * subtype.
 */
package family.kin.kin_app.sync

import family.kin.kin_app.responses.PostMobileModel

/**
 *Allows post changes to be transmitted between classes through registered listeners
 */

interface PostChangeReplay {

    suspend fun emitCreateOrEdit(post: PostMobileModel)
    suspend fun emitDeletion(postId: String)
    fun putListener(listener: OnPostEventListener)
    fun removeListener(listener: OnPostEventListener)

    interface OnPostEventListener {
        fun postChangeReplayOnPostEvent(response: Response)
    }

    sealed class Response {
        class CreateOrEdit (val postMobileModel: PostMobileModel): Response()
        class Delete (val postId: String) : Response ()
    }
}
