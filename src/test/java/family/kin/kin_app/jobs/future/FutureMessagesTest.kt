/*
 * Exercises the FUTURE tab's scheduled messages as the admin of the shared FutureSpace. Scheduling
 * is driven through the real fragments, and the other checks go straight through the Koin-provided
 * use cases the screens call, checked against what the server lists: listing, filtering, the
 * on-device copy, editing, removing a recipient and deleting. Every test starts signed in as the
 * admin, and messages built here all come from data(), so recipients, a time three days out and
 * the text always take the same shape. Because the space is shared across tests, each text carries
 * a random UUID and assertions pick out their own rows by text or message id.
 */
package family.kin.kin_app.jobs.future

import family.kin.kin_app.touch
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.data.api.requestmodel.CreateFutureMessagesRequestModel
import family.kin.kin_app.data.api.requestmodel.EditFutureMessagesRequestModel
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import com.stfalcon.chatkit.messages.MessageInput
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.futurearea.futuremessage.FutureMessageFragment
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesFragment
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityViewModel.DataContainer
import family.kin.kin_app.usecase.future.CreateFutureMessagesInServerUsecase
import family.kin.kin_app.usecase.future.DeleteFutureMessageUsecase
import family.kin.kin_app.usecase.future.DeleteRecipientFromFutureMessageUsecase
import family.kin.kin_app.usecase.future.EditFutureMessageInServerUsecase
import family.kin.kin_app.usecase.future.GetFutureMessagesModelUsecase
import family.kin.kin_app.usecase.future.GetScheduleMessageById
import family.kin.kin_app.util.dialog.KinDialogManagerInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

/** The scheduled-message jobs of the FUTURE tab against the backend stand-in: scheduling through its screens, the rest through the use cases the screens call. */
@RunWith(RobolectricTestRunner::class)
class FutureMessagesTest : AppTest() {

    /**
     * One space for the whole class rather than one per test, so messages from other tests stay in
     * it; the member getters index positions 0 to 2, so the space needs at least three members.
     */
    private val space = FutureSpace.shared
    private val ben get() = space.members[0]
    private val cleo get() = space.members[1]
    private val dora get() = space.members[2]

    @Before
    fun signInAdmin() = space.signIn(this, space.admin)

    /**
     * One RecipientModel per account with no third value, a time three days ahead with nanoseconds
     * dropped, the text, then an empty string and true for the container's last two fields.
     */
    private fun data(text: String, vararg to: Account) = DataContainer(
        to.map { ScheduledFutureMessageUiModel.RecipientModel(it.id, it.fullName, null) },
        LocalDateTime.now().plusDays(3).withNano(0), text, "", true
    )

    /**
     * Returns the new message's id; single() fails the test unless the server returns exactly one
     * id.
     */
    private fun schedule(text: String, vararg to: Account): String =
        call { koin<CreateFutureMessagesInServerUsecase>()(CreateFutureMessagesRequestModel.build(data(text, *to), null)) }.success().single()

    /**
     * An empty set applies no member filter, which the unfiltered listing test depends on to see
     * every recipient's rows.
     */
    private fun myMessages(filter: Set<String> = emptySet()) =
        call { koin<GetFutureMessagesModelUsecase>()(filter, 1, 100) }.success()

    /** On the Messages page: the FAB, Ben picked, [day], the text (and a photo from the gallery), send, confirm, close. */
    private fun scheduleThroughTheScreens(home: FragmentActivity, text: String, day: LocalDate, withPhoto: Boolean = false) {
        // The FAB sits in the parent fragment's view, not the message list's own view.
        tap(shown<FutureMessagesFragment>(home).requireParentFragment().requireView().findViewById(R.id.fab))
        // Picks Ben's row in the member picker by his name; txtDone then confirms the choice.
        tap(shownRow(shown<SelectFamilyMembersFragment>(home), R.id.select_people_recyclerView, ben.fullName)
            .findViewById(R.id.adapter_item_people_views_container))
        tap(home.findViewById(R.id.txtDone))
        pickDay(home, day)
        val input = shown<FutureMessageFragment>(home).requireView().findViewById<MessageInput>(R.id.fragment_chat_input_chat_view)
        if (withPhoto) {
            // MessageInput's attach button has no id used here, so it is found by content
            // description, and single() demands exactly one match.
            tap(ArrayList<View>().also { input.findViewsWithText(it, "Add attachment", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single())
            pickPhotoFromGallery(home)
            // Waits up to 20 s for the attachment preview, so the photo is attached before send is
            // tapped.
            runUntil(20_000) { home.findViewById<View>(R.id.attachmentImg)?.isShown == true }
        }
        // Appending one character at a time fires the editor's text-change handling per keystroke,
        // as typing would.
        text.forEach { input.inputEditText.append(it.toString()) }
        tap(input.button)
        confirmAndClose(home)
    }

    @Test
    fun scheduleAFutureMessage() {
        val text = "Happy birthday ${UUID.randomUUID()}"
        val day = LocalDate.now().plusDays(4)
        val home = openFutureTab<FutureMessagesFragment>(R.id.btnMessages).requireActivity()
        scheduleThroughTheScreens(home, text, day)
        // Back on the Messages page, it is a row of the list, under Ben's name; the server holds it for Ben on that day.
        val row = shownRow(shown<FutureMessagesFragment>(home), R.id.future_messages_recyclerView, text)
        assertTrue(row.texts().contains(ben.fullName))
        // single() also proves the message appears once, as one row for its one recipient.
        val listed = myMessages().messages.single { it.messageText == text }
        assertEquals(ben.id, listed.recipientUuid)
        assertEquals(day, listed.scheduledTime.toLocalDate())
    }

    @Test
    fun scheduleFutureMessagesWithAPhotoOneAfterAnother() {
        // The photo is uploaded before the message is made: each time, the send animation ends and Close leads back to the list.
        val home = openFutureTab<FutureMessagesFragment>(R.id.btnMessages).requireActivity()
        // Three rounds on the same home activity check that each send leaves the screens ready for
        // the next one.
        repeat(3) {
            val text = "With a photo ${UUID.randomUUID()}"
            scheduleThroughTheScreens(home, text, LocalDate.now().plusDays(5), withPhoto = true)
            shownRow(shown<FutureMessagesFragment>(home), R.id.future_messages_recyclerView, text)
            // The listed message carries an image MIME type, so the photo went with it.
            assertTrue(myMessages().messages.single { it.messageText == text }.mediaData.mimeType.startsWith("image/"))
        }
    }

    @Test
    fun listAndFilterMyScheduledMessages() {
        // One message to both Ben and Cleo, one to Cleo alone.
        val both = schedule("To both ${UUID.randomUUID()}", ben, cleo)
        val toCleo = schedule("To Cleo ${UUID.randomUUID()}", cleo)
        val all = myMessages()
        // One row per recipient, a filter chip per member with the count of messages to them, and a
        // "compose now" banner for a member who has none.
        assertEquals(setOf(ben.id, cleo.id), all.messages.filter { it.futureMessageUuid == both }.map { it.recipientUuid }.toSet())
        // At least two rather than exactly two, since the shared space may hold Cleo's messages
        // from other tests.
        assertTrue(all.filters.any { it.memberUuid == cleo.id && it.amountOfMessages >= 2 })
        // No test here messages Dora, so she is the one member with a banner.
        assertEquals(listOf(dora.id), all.banners.map { it.id })
        // The Ben filter keeps only his rows: the message to both appears, the Cleo-only one does
        // not.
        val onlyBen = myMessages(setOf(ben.id)).messages
        assertTrue(onlyBen.all { it.recipientUuid == ben.id })
        assertTrue(onlyBen.any { it.futureMessageUuid == both } && onlyBen.none { it.futureMessageUuid == toCleo })
    }

    @Test
    fun theListedMessagesAreKeptOnTheDeviceForWhenTheServerCannotBeReached() {
        val text = "Kept ${UUID.randomUUID()}"
        val id = schedule(text, ben)
        myMessages()
        // The first page the list loads is what the list falls back on offline; the message is read back from that store.
        assertEquals(text, call { koin<GetScheduleMessageById>()(id) }?.messageBody)
    }

    @Test
    fun editAScheduledMessage() {
        // After the edit the same id has one row per new recipient, Ben and Cleo, and the new
        // text.
        val id = schedule("First draft", ben)
        val edited = data("Final words ${UUID.randomUUID()}", ben, cleo)
        call {
            koin<EditFutureMessageInServerUsecase>()(
                EditFutureMessagesRequestModel.build(id, edited, null, EditFutureMessagesRequestModel.MediaRequires.Nothing)
            )
        }.success()
        val rows = myMessages().messages.filter { it.futureMessageUuid == id }
        assertEquals(setOf(ben.id, cleo.id), rows.map { it.recipientUuid }.toSet())
        assertEquals(edited.message, rows.first().messageText)
    }

    @Test
    fun removeOneRecipientThenDeleteAScheduledMessage() {
        val id = schedule("For both ${UUID.randomUUID()}", ben, cleo)
        // The removed recipient is passed with the full current recipient list; afterwards only
        // Ben's row remains under that id.
        call { koin<DeleteRecipientFromFutureMessageUsecase>()(id, cleo.id, listOf(ben.id, cleo.id)) }.success()
        assertEquals(listOf(ben.id), myMessages().messages.filter { it.futureMessageUuid == id }.map { it.recipientUuid })
        // Deleting the message removes every remaining row for its id.
        call { koin<DeleteFutureMessageUsecase>()(id) }.success()
        assertTrue(myMessages().messages.none { it.futureMessageUuid == id })
    }

    @Test
    fun archivedFutureMessagesInfo() {
        // A bare FragmentActivity is enough, since the dialog manager only needs an activity to
        // host the dialog fragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        koin<KinDialogManagerInterface>().showArchivedFutureMessagesDialog(activity)
        // The dialog fragment is committed asynchronously, so the test waits until the fragment
        // with that tag has a view.
        runUntil { activity.supportFragmentManager.findFragmentByTag("ArchivedFutureMessagesDialogFragment")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ArchivedFutureMessagesDialogFragment") as DialogFragment
        val title = dialog.requireView().findViewById<TextView>(R.id.title_textView).text.toString()
        assertEquals(activity.getString(R.string.dialog_future_area_messages_archived_title_text), title)
        // The button ignores taps in the first 500 ms of the clock (its double-tap guard); a device has been up longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(dialog.requireView().findViewById<View>(R.id.ok_sounds_good_button))
        // Passes once the dialog is gone or no longer showing.
        runUntil { dialog.dialog == null || dialog.dialog?.isShowing == false }
    }
}
