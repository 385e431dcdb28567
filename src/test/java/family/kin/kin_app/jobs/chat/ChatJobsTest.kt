package family.kin.kin_app.jobs.chat

import java.util.UUID
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** One test per job of the chat area (jobs.md §4.5). */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : ChatFixture() {

    @Test
    fun seeMyConversations() {
        val me = me()
        val peer = Peer("Pat")
        val text = "hello ${UUID.randomUUID()}"
        peer.send(peer.startChat(listOf(me)), text)

        val home = openMessages()

        home.waitForText(text)
        home.waitForText("Pat Peer")
    }
}
