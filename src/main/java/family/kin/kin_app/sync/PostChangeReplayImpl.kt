package family.kin.kin_app.sync

import family.kin.kin_app.responses.PostMobileModel
import java.util.concurrent.CopyOnWriteArrayList

class PostChangeReplayImpl : PostChangeReplay {
    
    private val listeners = CopyOnWriteArrayList<PostChangeReplay.OnPostEventListener>()


    /**
     * Listeners are called synchronously in list order. Each emission iterates a snapshot, so
     * putting or removing listeners meanwhile does not disturb it.
     */
    override suspend fun emitCreateOrEdit(post: PostMobileModel) {
        listeners.forEach {
            it.postChangeReplayOnPostEvent(response = PostChangeReplay.Response.CreateOrEdit(post))
        }
    }

    override suspend fun emitDeletion(postId: String) {
        listeners.forEach {
            it.postChangeReplayOnPostEvent(response = PostChangeReplay.Response.Delete(postId))
        }
    }

    override fun putListener(listener: PostChangeReplay.OnPostEventListener) {
        // Dropping an equal entry first keeps each listener registered once and moves it to the
        // end of the notification order.
        listeners.removeIf { it == listener }
        listeners.add(listener)
    }

    override fun removeListener(listener: PostChangeReplay.OnPostEventListener) {
        listeners.removeIf { it == listener }
    }
    
}
