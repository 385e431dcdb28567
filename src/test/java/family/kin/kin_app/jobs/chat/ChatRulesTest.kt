/*
 * Checks the rules behind the chat flows: telling a one-to-one channel apart from a group,
 * creating and naming a group, the unsaved-changes warning, blocked members, and sending after
 * being removed from a chat. Each test sets up peers and channels through the backend routes,
 * drives the app with the fixture's helpers, then checks the backend or the screen.
 */
package family.kin.kin_app.jobs.chat

import android.view.View
import android.widget.EditText
import family.kin.kin_app.R
import family.kin.kin_app.ui.chat.displayallchannels.DisplayAllChannelsFragment
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragment
import family.kin.kin_app.ui.chat.warningdialog.WarningDialogFragment
import family.kin.kin_app.ui.common.dialog.TextInputDialogFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragment
import family.kin.kin_app.usecase.chat.Check121ChannelExistsUsecase
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The rules and error paths that the chat jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest : ChatFixture() {

    /**
     * A random suffix keeps names and texts distinct across tests that share one space.
     */
    private fun unique(text: String) = "$text ${UUID.randomUUID().toString().take(8)}"

    @Test
    fun aGroupWithTheMemberIsNotTakenForTheirOneToOneChat() {
        val me = me()
        val peer = Peer("Gro")
        // A named three-member group containing both the peer and this member, which the
        // one-to-one lookup must ignore.
        peer.startChat(listOf(me, Peer("Oth").id), unique("Trio"))

        // The app-side use case is asked whether a one-to-one channel with the peer's id exists.
        assertTrue(call { koin<Check121ChannelExistsUsecase>()(peer.id) }.data() is Check121ChannelExistsUsecase.Result.NotExists)

        val url = peer.startChat(listOf(me))
        val found = call { koin<Check121ChannelExistsUsecase>()(peer.id) }.data()
        // Once a real one-to-one chat exists, the lookup must return exactly its URL.
        assertEquals(url, (found as Check121ChannelExistsUsecase.Result.Exists).channel.channelUrl)
    }

    @Test
    fun startAGroupChatWithTwoMembersAndAName() {
        val ann = Peer("Ann")
        val ben = Peer("Ben")
        // Both peers join the space before me(), so they are already members when the app loads
        // the people to pick from.
        val me = me()
        val name = unique("Cousins")
        val home = openMessages()
        val fab = waitFor<DisplayAllChannelsFragment>(home).requireView().findViewById<View>(R.id.fab)
        waitUntil({ dump(home) }) { fab.isShown }

        tap(fab)
        val select = waitFor<SelectFamilyMembersFragment>(home)
        tap(row(select.requireView(), R.id.select_people_recyclerView, "Ann Peer").findViewById(R.id.adapter_item_people_views_container))
        tap(row(select.requireView(), R.id.select_people_recyclerView, "Ben Peer").findViewById(R.id.adapter_item_people_views_container))
        tap(select.requireView().findViewById(R.id.create_channel_button))
        // Picking two members leads to the group settings screen rather than straight to a chat;
        // the name is set and saved there.
        val settings = waitFor<GroupSettingsFragment>(home)
        rename(settings, name)
        tap(settings.requireView().findViewById(R.id.create_channel_button))

        val chat = waitFor<DisplaySingleChannelFragment>(home)
        runUntil(20_000) { name in chat.texts() }
        // single fails if no channel or more than one carries the name; the members must be
        // exactly these three ids.
        val channel = ann.channels().single { it.get("name").asString == name }
        assertEquals(setOf(me, ann.id, ben.id), channel.getAsJsonArray("members").map { it.asJsonObject.get("user_id").asString }.toSet())
    }

    @Test
    fun leavingGroupSettingsWithUnsavedChangesWarnsAndKeepsTheName() {
        val me = me()
        val peer = Peer("Uns")
        val name = unique("Kept")
        val url = peer.startChat(listOf(me, Peer("Two").id), name)
        peer.send(url, "hello")
        val home = openMessages()
        tap(openChannel(home, name).requireView().findViewById(R.id.main_content))
        val settings = waitFor<GroupSettingsFragment>(home)
        // rename changes the field without saving, leaving unsaved changes behind.
        rename(settings, unique("Changed"))

        home.onBackPressed()
        tap(waitFor<WarningDialogFragment>(home).requireView().findViewById(R.id.positive_btn))

        waitFor<DisplaySingleChannelFragment>(home)
        // After confirming the warning, the backend must still hold the original name.
        assertEquals(name, peer.channel(url).get("name").asString)
    }

    @Test
    fun aBlockedMemberCannotBeMessaged() {
        val me = me()
        val peer = Peer("Blo")
        peer.send(peer.startChat(listOf(me)), "hello")
        // The block is made on the backend with the app's own session, before the chat is opened.
        meOnServer().http("POST", "users/block", mapOf("userId" to peer.id))

        val chat = openChannel(openMessages(), "Blo Peer")

        val input = chat.requireView().findViewById<View>(R.id.text_input_layout)
        // A disabled input is how the chat shows this member cannot be messaged.
        runUntil(20_000) { !input.isEnabled }
    }

    @Test
    fun aMessageThatCannotBeSentShowsAnError() {
        val me = me()
        val peer = Peer("Rem")
        val other = Peer("Oth")
        val name = unique("Leaving")
        val url = peer.startChat(listOf(me, other.id), name)
        peer.send(url, "hello")
        val chat = openChannel(openMessages(), name)
        runUntil(20_000) { "hello" in chat.messages() }
        peer.http("PATCH", "chat/$url", mapOf("name" to name, "members" to listOf(other.id))) // takes me out of the chat
        val text = unique("too late")

        write(chat, text)

        // ShadowDialog keeps the latest dialog created; the wait ends once it shows.
        runUntil(20_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The error names the failure, not a block: I was taken out of the chat, nobody was blocked.
        val shown = ShadowDialog.getLatestDialog().window!!.decorView.texts()
        // The dialog's texts are read from its own window, not the activity's.
        assertFalse(shown.toString(), shown.any { "blocked" in it })
        assertFalse(text in chat.messages())
        // The failed text must appear in neither the app's list nor the backend's channel.
        assertTrue(peer.messages(url).none { it.get("message").asString == text })
    }
}
