package family.kin.kin_app.jobs.chat

import family.kin.kin_app.usecase.chat.Check121ChannelExistsUsecase
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules and error paths that the chat jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest : ChatFixture() {

    private fun unique(text: String) = "$text ${UUID.randomUUID().toString().take(8)}"

    @Test
    fun aGroupWithTheMemberIsNotTakenForTheirOneToOneChat() {
        val me = me()
        val peer = Peer("Gro")
        peer.startChat(listOf(me, Peer("Oth").id), unique("Trio"))

        assertTrue(call { koin<Check121ChannelExistsUsecase>()(peer.id) }.data() is Check121ChannelExistsUsecase.Result.NotExists)

        val url = peer.startChat(listOf(me))
        val found = call { koin<Check121ChannelExistsUsecase>()(peer.id) }.data()
        assertEquals(url, (found as Check121ChannelExistsUsecase.Result.Exists).channel.channelUrl)
    }
}
