/*
 * Exercises each chat task end to end through the app's screens. Every test signs up a fresh
 * member with me(), sets up peers and their channels through the backend's HTTP routes, then
 * drives the app with tap, row and waitFor. It checks the result on screen or as the backend
 * reports it to a peer. All tests share the one paid space that the fixture makes on first use, so
 * texts get a random suffix to keep one test's messages from matching another's rows. Data arrives
 * asynchronously while the main looper runs, so checks wait with runUntil or waitUntil under a
 * timeout instead of asserting at once.
 */
package family.kin.kin_app.jobs.chat

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import family.kin.kin_app.R
import family.kin.kin_app.extensions.toDD_MMM_YYYYFormat
import family.kin.kin_app.ui.chat.displaysinglechannel.BottomSheetChatActionsDialogFragment
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragment
import family.kin.kin_app.ui.chat.managechatmedia.ManageChatMediaFragment
import family.kin.kin_app.ui.chat.warningdialog.WarningDialogFragment
import family.kin.kin_app.ui.common.dialog.TextInputDialogFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragment
import family.kin.kin_app.ui.futuremessages.incoming.FutureMessagesIncomingFragment
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.ui.chat.displayallchannels.DisplayAllChannelsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One test per job of the chat area (jobs.md §4.5), each through the app's screens. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : ChatFixture() {

    /**
     * Appends the first eight characters of a random UUID, e.g. "older" becomes "older 3f2a9c1b",
     * so substring searches find only this test's rows and messages even though the space and its
     * peers outlive each test.
     */
    private fun unique(text: String) = "$text ${UUID.randomUUID().toString().take(8)}"

    @Test
    fun seeMyConversationsLatestFirstWithUnreadCounts() {
        // me() must come first: it signs the app in as a new member of the space, and peers need
        // its id to start chats with that member.
        val me = me()
        val pat = Peer("Pat")
        val quin = Peer("Quin")
        val older = unique("older")
        val newer = unique("newer")
        // The first peer's single message goes out before the second peer's two, so the second
        // chat has the later last message and must be listed first, with 2 unread against 1.
        pat.send(pat.startChat(listOf(me)), older)
        val quinChat = quin.startChat(listOf(me))
        quin.send(quinChat, "one")
        quin.send(quinChat, newer)

        val home = openMessages()

        val list = waitFor<DisplayAllChannelsFragment>(home).requireView()
        val first = row(list, R.id.recycler, newer)
        val second = row(list, R.id.recycler, older)
        val recycler = list.findViewById<RecyclerView>(R.id.recycler)
        // indexOfChild compares positions among the recycler's attached child views, so a smaller
        // index means the row sits higher in the list.
        assertTrue(recycler.indexOfChild(first) < recycler.indexOfChild(second))
        // containsAll matches whole TextView texts: the peer's full name (every peer gets "Peer"
        // as last name) and the unread badge.
        assertTrue(first.texts().containsAll(listOf("Quin Peer", "2")))
        assertTrue(second.texts().containsAll(listOf("Pat Peer", "1")))
    }

    @Test
    fun anOpenListShowsANewMessageFirstWithItsCountAndDropsTheCountOnceTheChatIsRead() {
        val me = me()
        val liv = Peer("Liv")
        val livChat = liv.startChat(listOf(me))
        liv.send(livChat, "hello")
        val lou = Peer("Lou")
        lou.send(lou.startChat(listOf(me)), "hi")
        val home = openMessages()
        val recycler = waitFor<DisplayAllChannelsFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler)
        // Waits until the later chat sits at adapter position 0, so the next send has to move the
        // other chat above it.
        waitUntil({ dump(home) }) { recycler.findViewHolderForAdapterPosition(0)?.itemView?.texts()?.contains("Lou Peer") == true }
        val news = unique("news")

        // Sent while the list is already on screen, so the list has to update live rather than on
        // a fresh load.
        liv.send(livChat, news)

        // Position 0 must now be the first chat, showing the new text as its last message and 2
        // unread, the earlier hello plus this one.
        waitUntil({ dump(home) }) { recycler.findViewHolderForAdapterPosition(0)?.itemView?.texts()?.containsAll(listOf("Liv Peer", news, "2")) == true }
        val chat = openChannel(home, "Liv Peer")
        // Waiting for the message to render gives the app time to mark the channel read before
        // going back.
        runUntil(20_000) { news in chat.messages() }
        home.onBackPressed()
        // The list fragment is looked up again on each pass, and the row is found by the new text;
        // the check passes once the badge "2" is gone from that row.
        waitUntil({ dump(home) }) { "2" !in row(waitFor<DisplayAllChannelsFragment>(home).requireView(), R.id.recycler, news).texts() }
    }

    @Test
    fun sayHiOpensAOneToOneChatWithAGreeting() {
        me()
        val home = openMessages()
        val sayHi = waitFor<DisplayAllChannelsFragment>(home).requireView().findViewById<View>(R.id.say_hi_button)
        // The button is looked up once; the wait covers both its visibility and its click
        // listener, which appear only after the list loads.
        waitUntil({ dump(home) }) { sayHi.isShown && sayHi.hasOnClickListeners() }

        tap(sayHi)

        val chat = waitFor<DisplaySingleChannelFragment>(home)
        val greeting = home.getString(R.string.display_all_channels_send_message_hi)
        // Pins the greeting resource, so a change to the string fails here as well as in the chat
        // check below.
        assertEquals("Hi!", greeting)
        runUntil(20_000) { greeting in chat.messages() }
    }

    @Test
    fun readAConversation() {
        val me = me()
        val peer = Peer("Rea")
        val url = peer.startChat(listOf(me))
        val first = unique("first")
        val second = unique("second")
        peer.send(url, first)
        peer.send(url, second)

        val chat = openChannel(openMessages(), "Rea Peer")

        runUntil(20_000) { chat.messages().containsAll(listOf(first, second)) }
        // meOnServer wraps the app's own bearer token, so the unread count is read from the
        // backend as this member sees it, not from the app's local data.
        runUntil(20_000) { meOnServer().channel(url).get("unread_message_count").asInt == 0 }
    }

    @Test
    fun sendATextMessage() {
        val me = me()
        val peer = Peer("Tex")
        val url = peer.startChat(listOf(me))
        peer.send(url, "hi")
        val chat = openChannel(openMessages(), "Tex Peer")
        val text = unique("reply")

        write(chat, text)

        runUntil(20_000) { text in chat.messages() }
        // The peer's list is oldest first, read back from Long.MAX_VALUE, so last() is the newest
        // message; the wait absorbs delivery delay before the exact asserts.
        runUntil(20_000) { peer.messages(url).last().get("message").asString == text }
        val sent = peer.messages(url).last()
        assertEquals(text, sent.get("message").asString)
        // The sender id must equal the id from me(), showing the message went out under the app's
        // own session.
        assertEquals(me, sent.getAsJsonObject("user").get("user_id").asString)
    }

    @Test
    fun sendAPhotoWithACaption() {
        val me = me()
        val peer = Peer("Pho")
        val url = peer.startChat(listOf(me))
        peer.send(url, "send me a photo")
        val home = openMessages()
        val chat = openChannel(home, "Pho Peer")
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "${UUID.randomUUID()}.jpg")
        // A 40 by 30 JPEG in the app's cache dir serves as the picked file.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val caption = unique("caption")

        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg") // the device's type table

        chat.viewModel.onUrisReady(listOf(Uri.fromFile(photo))) // what the gallery picker hands back
        val media = waitFor<ManageChatMediaFragment>(home)
        // The caption's EditText sits inside the caption_et view, hence the nested lookup.
        media.requireView().findViewById<View>(R.id.caption_et).findViewById<EditText>(R.id.edit_text).setText(caption)
        tap(media.requireView().findViewById(R.id.next_btn))

        // A photo arrives as a FILE message whose data field carries the caption; the longer
        // timeout allows for the upload.
        runUntil(60_000) { peer.messages(url).any { it.get("type").asString == "FILE" && caption in it.get("data").asString } }
    }

    @Test
    fun aCaptionTypedBeforeAddingAnotherPhotoIsSentWithItsPhoto() {
        val me = me()
        val peer = Peer("Cap")
        val url = peer.startChat(listOf(me))
        peer.send(url, "send me two photos")
        val home = openMessages()
        val chat = openChannel(home, "Cap Peer")
        val app = RuntimeEnvironment.getApplication()
        val photos = List(2) { File(app.cacheDir, "${UUID.randomUUID()}.jpg") }
        photos.forEach { photo -> photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        val caption = unique("first caption")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        // Read access to storage is granted before the add-image button is tapped, which then
        // starts an activity for result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        chat.viewModel.onUrisReady(listOf(Uri.fromFile(photos[0])))
        val media = waitFor<ManageChatMediaFragment>(home)
        media.requireView().findViewById<View>(R.id.caption_et).findViewById<EditText>(R.id.edit_text).setText(caption)
        val menu = media.requireView().findViewById<View>(R.id.attachments_fab_menu)
        // The toggle opens the attachments menu before its add-image button is tapped.
        tap(menu.findViewById<View>(R.id.open_close_toggle_fab).findViewById(R.id.fab))
        tap(menu.findViewById<View>(R.id.add_image_fab).findViewById(R.id.fab))
        runUntil { shadowOf(home).peekNextStartedActivityForResult() != null }
        // No real picker runs: the test waits for the recorded start request and answers it with
        // RESULT_OK and the second file's URI.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photos[1])))
        // Two thumbnails show the second photo was added while the caption typed for the first
        // stays in its field.
        runUntil(20_000) { media.requireView().findViewById<RecyclerView>(R.id.small_images_rv).adapter?.itemCount == 2 }
        tap(media.requireView().findViewById(R.id.next_btn))

        // Only the first caption is checked: it was typed before the second photo was added and
        // must still go out in a FILE message.
        runUntil(60_000) { peer.messages(url).any { it.get("type").asString == "FILE" && caption in it.get("data").asString } }
    }

    @Test
    fun startAOneToOneChatReusesTheExistingOne() {
        val me = me()
        val peer = Peer("Uno")
        val text = unique("earlier")
        peer.send(peer.startChat(listOf(me)), text)
        val home = openMessages()
        // Waits until the existing chat is listed, so the new-chat flow runs while the list
        // already holds it.
        home.waitForText("Uno Peer")

        tap(waitFor<DisplayAllChannelsFragment>(home).requireView().findViewById(R.id.fab))
        val select = waitFor<SelectFamilyMembersFragment>(home)
        tap(row(select.requireView(), R.id.select_people_recyclerView, "Uno Peer").findViewById(R.id.adapter_item_people_views_container))
        tap(select.requireView().findViewById(R.id.create_channel_button))

        val chat = waitFor<DisplaySingleChannelFragment>(home)
        // Only the earlier message appearing proves the existing channel was opened rather than a
        // new, empty one.
        runUntil(20_000) { text in chat.messages() }
    }

    @Test
    fun updateAGroupsName() {
        val me = me()
        val peer = Peer("Gus")
        val other = Peer("Ola")
        // Three members plus a name make a group chat, whose settings screen allows renaming.
        val url = peer.startChat(listOf(me, other.id), unique("Group"))
        peer.send(url, "welcome")
        val home = openMessages()
        // The chat is found in the list by the name the backend reports for the channel.
        val chat = openChannel(home, peer.channel(url).get("name").asString)
        val name = unique("Renamed")

        tap(chat.requireView().findViewById(R.id.main_content))
        val settings = waitFor<GroupSettingsFragment>(home)
        rename(settings, name)
        // rename only changes the field; the settings' save button sends the name, which the wait
        // then checks through the peer.
        tap(settings.requireView().findViewById(R.id.create_channel_button))

        runUntil(20_000) { peer.channel(url).get("name").asString == name }
    }

    @Test
    fun deleteReportAndCopyMessages() {
        val me = me()
        val peer = Peer("Del")
        val url = peer.startChat(listOf(me))
        val mine = unique("mine")
        val theirs = unique("theirs")
        // Sent under the app's own session, so this message counts as the member's own and offers
        // delete.
        meOnServer().send(url, mine)
        peer.send(url, theirs)
        val home = openMessages()
        val chat = openChannel(home, "Del Peer")

        openActions(chat, mine)
        val ownActions = waitFor<BottomSheetChatActionsDialogFragment>(home).requireView()
        assertFalse(ownActions.findViewById<View>(R.id.btnReport).isVisible) // only others' messages are reported
        tap(ownActions.findViewById(R.id.btnDelete))
        runUntil(20_000) { mine !in chat.messages() }
        // The deleted message must be gone from the app's list and from the peer's copy of the
        // channel.
        assertTrue(peer.messages(url).none { it.get("message").asString == mine })

        openActions(chat, theirs)
        val theirActions = waitFor<BottomSheetChatActionsDialogFragment>(home).requireView()
        assertFalse(theirActions.findViewById<View>(R.id.btnDelete).isVisible) // only one's own messages are deleted
        tap(theirActions.findViewById(R.id.btnCopy))
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy must place the exact message text as the first item of the primary clip.
        assertEquals(theirs, clipboard.primaryClip!!.getItemAt(0).text.toString())

        openActions(chat, theirs)
        tap(waitFor<BottomSheetChatActionsDialogFragment>(home).requireView().findViewById(R.id.btnReport))
        // Reporting asks for confirmation in a warning dialog; the snackbar text appears only
        // after it is accepted.
        tap(waitFor<WarningDialogFragment>(home).requireView().findViewById(R.id.positive_btn))
        home.waitForText(home.getString(R.string.report_sent_snackbar_text))
    }

    @Test
    fun seeIncomingFutureMessages() {
        val me = me()
        val peer = Peer("Inc")
        peer.send(peer.startChat(listOf(me)), "hi")
        // Three days from now with the hour set to 12 UTC, keeping the current minutes, e.g.
        // 08:41:07 becomes 12:41:07 three days later.
        val landing = LocalDateTime.now(ZoneOffset.UTC).plusDays(3).withHour(12)
        // Given the UTC offset and turned into an Instant, the time is sent as an ISO string
        // ending in Z.
        peer.sendFutureMessage(me, "later", landing.atOffset(ZoneOffset.UTC).toInstant().toString())
        val home = openMessages()
        val banner = waitFor<DisplayAllChannelsFragment>(home).requireView().findViewById<View>(R.id.incoming_fm_banner_container)
        waitUntil({ dump(home) }) { banner.isShown }

        tap(banner)

        val incoming = waitFor<FutureMessagesIncomingFragment>(home)
        // The expected day is the landing instant in the device's zone, formatted as the app
        // formats it; in zones twelve or more hours from UTC that date differs from the UTC date.
        val day = landing.atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime().toDD_MMM_YYYYFormat()
        runUntil(20_000) { home.getString(R.string.future_messages_will_land_on, day) in incoming.texts() }
    }
}
