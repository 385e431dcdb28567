/*
 * Covers future posts on the FUTURE tab's Posts page as the admin of the shared FutureSpace.
 * Scheduling, changing the day and the photo-upload ordering go through the fragments. Setup
 * posts, edits and deletion go through the use cases, and every result is checked against
 * GetFuturePostsUsecase. Each text carries a random UUID so a test finds its own post in the
 * shared space's list.
 */
package family.kin.kin_app.jobs.future

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.ui.common.bottomsheetoverflowdisplayfuturepost.BottomSheetOverflowDisplayFuturePost
import family.kin.kin_app.ui.common.post.PostFillFormFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.futurearea.confirmfuturemessage.ConfirmFutureMessageDialogFragment
import family.kin.kin_app.ui.futurearea.futureposts.FuturePostsFragment
import family.kin.kin_app.ui.post.EditFuturePostFunctionalityFragment
import family.kin.kin_app.usecase.future.post.DeleteFuturePostUsecase
import family.kin.kin_app.usecase.future.post.GetFuturePostsUsecase
import family.kin.kin_app.usecase.post.CreateFuturePostInServerUsecase
import family.kin.kin_app.usecase.post.EditFuturePostInServerUsecase
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

/** The future-post jobs of the FUTURE tab's Posts page: scheduling through its screens, the rest through the use cases its screens call. */
@RunWith(RobolectricTestRunner::class)
class FuturePostsTest : AppTest() {

    private val space = FutureSpace.shared
    /**
     * Ben is members[0], read on each use.
     */
    private val ben get() = space.members[0]

    @Before
    fun signInAdmin() = space.signIn(this, space.admin)

    /**
     * Seven days from when the test instance is made, at 09:30; JUnit makes a new instance for
     * each test, so the date follows the clock.
     */
    private val inAWeek = LocalDateTime.now().plusDays(7).let { ParcelableLocalDateTime(it.year, it.monthValue, it.dayOfMonth, 9, 30) }

    /**
     * Tags only Ben, adds no media and uses inAWeek; the result is not checked, and callers find
     * the post by its text.
     */
    private fun schedulePost(text: String) = call {
        koin<CreateFuturePostInServerUsecase>()(text, listOf(FamilyMemberDomainModel(ben.id, ben.fullName, "")), MediaItemsModel(emptyList()), inAWeek)
    }

    /**
     * success() unwraps the list that callers search with single or none.
     */
    private fun myFuturePosts() = call { koin<GetFuturePostsUsecase>()(100, 1) }.success()

    /** On the Posts page: the FAB, [day], Ben tagged, the text (and a photo from the gallery), post, confirm, close. */
    private fun scheduleThroughTheScreens(home: FragmentActivity, text: String, day: LocalDate, withPhoto: Boolean = false) {
        // The FAB belongs to the parent fragment's view, not the post list's own view.
        tap(shown<FuturePostsFragment>(home).requireParentFragment().requireView().findViewById(R.id.fab))
        // Posts take the day first and tagging after, unlike the message flow, which picks
        // recipients first.
        pickDay(home, day)
        // The tag row's icon opens the member picker.
        tap(shown<PostFillFormFragment>(home).requireView().findViewById<View>(R.id.tag_in_post_rsv).findViewById(R.id.icon_container))
        tap(shownRow(shown<SelectFamilyMembersFragment>(home), R.id.select_people_recyclerView, ben.fullName)
            .findViewById(R.id.adapter_item_people_views_container))
        // Done closes the picker; the same txtDone later submits the filled form.
        tap(home.findViewById(R.id.txtDone))
        val form = shown<PostFillFormFragment>(home).requireView()
        text.forEach { form.findViewById<EditText>(R.id.input_editText).append(it.toString()) }
        if (withPhoto) {
            tap(form.findViewById<View>(R.id.add_media_rsv).findViewById(R.id.icon_container))
            pickPhotoFromGallery(home)
            // Waits up to 20 s for the form's media pager to hold an item, so the photo is
            // attached before posting.
            runUntil(20_000) { (form.findViewById<ViewPager2>(R.id.media_items_vp).adapter?.itemCount ?: 0) > 0 }
        }
        tap(home.findViewById(R.id.txtDone))
        confirmAndClose(home)
    }

    @Test
    fun scheduleAFuturePostAndListIt() {
        val text = "Open in a week ${UUID.randomUUID()}"
        val day = LocalDate.now().plusDays(7)
        val home = openFutureTab<FuturePostsFragment>(R.id.btnPosts).requireActivity()
        scheduleThroughTheScreens(home, text, day)
        // Back on the Posts page, it is a row of the list; the server holds it as a future post for that day, Ben tagged.
        shownRow(shown<FuturePostsFragment>(home), R.id.recyclerView, text)
        val post = myFuturePosts().single { it.content == text }
        // The server marks it as a future post, with Ben as the only tag and the chosen day.
        assertTrue(post.future)
        assertEquals(listOf(ben.id), post.taggedUsers.map { it.id })
        assertEquals(day, post.scheduledTime?.toLocalDate())
    }

    @Test
    fun scheduleFuturePostsWithAPhotoOneAfterAnother() {
        // The photo is uploaded after the post is made: each time, the send animation ends and Close leads back to the list.
        val home = openFutureTab<FuturePostsFragment>(R.id.btnPosts).requireActivity()
        repeat(3) {
            val text = "With a photo ${UUID.randomUUID()}"
            scheduleThroughTheScreens(home, text, LocalDate.now().plusDays(8), withPhoto = true)
            shownRow(shown<FuturePostsFragment>(home), R.id.recyclerView, text)
            // A single media item shows the photo reached this post.
            assertEquals(1, myFuturePosts().single { it.content == text }.media.size)
        }
    }

    @Test
    fun aListedFuturePostKeepsItsPlaceWhenItsNewPhotoIsUploaded() {
        // Scheduled before every other post of the space, so the two open the list in this order.
        val tomorrow = LocalDateTime.now().plusDays(1)
        // Builds tomorrow's date at the given hour, minute 0.
        val at = { hour: Int -> ParcelableLocalDateTime(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, hour, 0) }
        val first = "First ${UUID.randomUUID()}"
        val second = "Second ${UUID.randomUUID()}"
        val tag = listOf(FamilyMemberDomainModel(ben.id, ben.fullName, ""))
        call { koin<CreateFuturePostInServerUsecase>()(first, tag, MediaItemsModel(emptyList()), at(7)) }
        call { koin<CreateFuturePostInServerUsecase>()(second, tag, MediaItemsModel(emptyList()), at(8)) }
        val page = openFutureTab<FuturePostsFragment>(R.id.btnPosts)
        shownRow(page, R.id.recyclerView, second)

        // A photo added to the first: the upload queue sends it, and the list fetches that post again.
        val photo = File(page.requireContext().cacheDir, "photo-${UUID.randomUUID()}.png")
        // Writes a real 32 by 24 PNG into the cache so the upload has a file to send.
        photo.outputStream().use { Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val item = MediaItemModel(UUID.randomUUID().toString(), null, Uri.fromFile(photo), photo.path, true, null)
        // The id comes from the server's list, since the create calls above return nothing that is
        // checked.
        val id = myFuturePosts().single { it.content == first }.id
        call { koin<EditFuturePostInServerUsecase>()(id, first, tag, MediaItemsModel(listOf(item)), at(7)) }
        // The row's media pager becoming shown marks that the post, fetched again, reached the
        // list with its photo.
        runUntil(20_000) { shownRow(page, R.id.recyclerView, first).findViewById<View>(R.id.media_vp).isShown }

        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Compares adapter positions: after the refresh the edited post must still come before the
        // second.
        assertTrue(list.getChildAdapterPosition(shownRow(page, R.id.recyclerView, first)) <
            list.getChildAdapterPosition(shownRow(page, R.id.recyclerView, second)))
    }

    @Test
    fun changeTheDayOfAFuturePostThroughTheScreens() {
        // From the row's menu: Edit, the date chip's pencil, a new day; the form keeps its Save action and saving sends the day.
        val text = "Move me ${UUID.randomUUID()}"
        schedulePost(text)
        val home = openFutureTab<FuturePostsFragment>(R.id.btnPosts).requireActivity()
        // The row's overflow icon opens the bottom sheet whose Edit button opens the form.
        tap(shownRow(shown<FuturePostsFragment>(home), R.id.recyclerView, text).findViewById(R.id.overflow_iv))
        tap(shown<BottomSheetOverflowDisplayFuturePost>(home).requireView().findViewById(R.id.edit_button))
        tap(shown<PostFillFormFragment>(home).requireView().findViewById(R.id.edit_datetime_icon_imageView))
        val day = LocalDate.now().plusDays(9)
        pickDay(home, day)
        shown<PostFillFormFragment>(home)
        // While editing, the form's action reads Save, not the label used when scheduling.
        assertEquals(home.getString(R.string.save), home.findViewById<TextView>(R.id.txtDone).text.toString())
        tap(home.findViewById(R.id.txtDone))
        // Saving an edit asks for the same confirmation as scheduling.
        tap(shown<ConfirmFutureMessageDialogFragment>(home).requireView().findViewById(R.id.confirm_future_message_send_button))
        // The edit fragment leaving the fragment manager marks that the save finished, waited for
        // up to 30 s.
        runUntil(30_000) { home.supportFragmentManager.fragments.none { it is EditFuturePostFunctionalityFragment } }
        assertEquals(day, myFuturePosts().single { it.content == text }.scheduledTime?.toLocalDate())
    }

    @Test
    fun editThenDeleteAFuturePost() {
        val text = "Draft ${UUID.randomUUID()}"
        schedulePost(text)
        val id = myFuturePosts().single { it.content == text }.id
        // 2 January at 10:00, a year past inAWeek, so the new time differs from the old one in
        // every part.
        val later = ParcelableLocalDateTime(inAWeek.year + 1, 1, 2, 10, 0)
        // An empty tag list drops Ben; this use case answers with its own Response type, not a
        // Resource.
        val edited = call { koin<EditFuturePostInServerUsecase>()(id, "$text edited", emptyList(), MediaItemsModel(emptyList()), later) }
        assertTrue(edited is EditFuturePostInServerUsecase.Response.Success)
        val post = myFuturePosts().single { it.id == id }
        assertEquals("$text edited", post.content)
        // Exact equality: year, day, hour and minute must come back as sent.
        assertEquals(later.toJavaLocalDateTime(), post.scheduledTime)
        assertTrue(post.taggedUsers.isEmpty())
        // Delete by id; the post then no longer appears in the list.
        call { koin<DeleteFuturePostUsecase>()(id) }.success()
        assertTrue(myFuturePosts().none { it.id == id })
    }
}
