/*
 * Declares a broadcast for edits to a user, delivered to listeners wrapped in an EditResponse.
 */
package family.kin.kin_app.sync

import family.kin.kin_app.responses.UserMobileModel

interface UserChangeReplay {
    class EditResponse(val userMobileModel: UserMobileModel)

    suspend fun emitEdit(user: UserMobileModel)

    fun putListener(listener: OnUserEventListener)

    fun removeListener(listener: OnUserEventListener)

    interface OnUserEventListener {
        fun userChangeReplayOnUserEvent(response: EditResponse)
    }


}
