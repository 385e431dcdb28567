/*
 * Drives the post details screen under Robolectric as a signed-in user would, and checks each
 * comment job both in the list on screen and against the server. Each test starts from
 * PostFixture's user, space and post, opens Home, taps the post's comment button and waits for the
 * details view model's progress flag to clear before it touches any view. Server state is read
 * back through CommentUsecase inside call, so the list on screen and the server's list are
 * compared with the same expected strings. Taps go through tap, which idles the main looper past
 * the double-tap guard, so helpers can be chained without extra waits.
 */
package family.kin.kin_app.jobs.comments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.ui.common.generic.adapter.GenericAdapterPostDetails
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.home.PostDetailsFragment
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.EventModel
import family.kin.kin_app.usecase.comment.CommentUsecase
import family.kin.kin_app.usecase.post.DeletePostUsecase
import family.kin.kinuikit.customview.KinCommentTextInputView
import family.kin.kinuikit.customview.KinTextButtonWithIconView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CommentsTest : PostFixture() {

    /**
     * Reads the server's first page of the post's comments, 30 from offset 0, as their texts;
     * data() turns any non-success Resource into an AssertionError.
     */
    private fun serverComments() = call { koin<CommentUsecase>().invokeGet(postId, 30, 0) }.data().map { it.content }

    /**
     * Creates a comment through the use case rather than the UI, so a test can start with a
     * comment already on the post.
     */
    private fun comment(text: String) = call { koin<CommentUsecase>().invokeCreate(postId, text) }.data().id

    /** Taps the post's comment button on the storyline and waits for the post's details and comments to load. */
    private fun openComments(home: HomeActivity): PostDetailsFragment {
        // openHome has already waited for postRow to return a row, so the !! holds here.
        tap(postRow(home)!!.findViewById(R.id.comment_icon))
        // The fragment and its view model may not exist yet, so the safe calls keep the condition
        // false; a null LiveData value also keeps it waiting.
        runUntil(30_000) { fragment<PostDetailsFragment>(home)?.postDetailsFragmentViewModel?.isProgressDisplayedLiveData?.value == false }
        return fragment<PostDetailsFragment>(home)!!
    }

    /**
     * Each call looks the list up again in the fragment's current view.
     */
    private fun list(details: PostDetailsFragment) = details.requireView().findViewById<RecyclerView>(R.id.recycler_comments)

    /** The comments the post's details list holds, in order. */
    private fun shownComments(details: PostDetailsFragment) =
        (list(details).adapter as? GenericAdapterPostDetails)?.currentList.orEmpty().filterIsInstance<GenericAdapterModel.Comment>().map { it.comment.content }

    private fun input(details: PostDetailsFragment) = details.requireView().findViewById<KinCommentTextInputView>(R.id.kinCommentTextInputView)

    /**
     * The send control is the input view's positive button, an inner view of
     * KinCommentTextInputView.
     */
    private fun send(details: PostDetailsFragment) = tap(input(details).findViewById(R.id.positive_button_kbwiv))

    /** Scrolls to the comment that shows [text] and opens its overflow sheet. */
    private fun commentSheet(details: PostDetailsFragment, text: String): View {
        // Waiting for the text first means indexOfFirst below cannot return -1 for a comment that
        // is still loading.
        runUntil(20_000) { text in shownComments(details) }
        // The index counts every adapter row, not just comment rows, because the list also holds
        // other models such as LoadMoreComments.
        val position = (list(details).adapter as GenericAdapterPostDetails).currentList.indexOfFirst { (it as? GenericAdapterModel.Comment)?.comment?.content == text }
        // A row that is off screen has no view holder until the list has scrolled and been laid
        // out.
        list(details).scrollToPosition(position)
        try {
            runUntil { list(details).findViewHolderForAdapterPosition(position) != null }
        } catch (e: IllegalStateException) {
            // A timeout in runUntil is caught as IllegalStateException, as waitFor does, and
            // rethrown with a dump of the whole window.
            throw AssertionError("no row $position shown:\n" + dump(details.requireActivity().window.decorView))
        }
        tap(list(details).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.overflow_iv))
        // The overflow sheet is a child fragment of the details fragment, tagged
        // BottomSheetComments; its buttons can be found only once its view exists.
        runUntil(20_000) { details.childFragmentManager.findFragmentByTag("BottomSheetComments")?.view != null }
        return details.childFragmentManager.findFragmentByTag("BottomSheetComments")!!.requireView()
    }

    @Test
    fun commentOnAPost() {
        val home = openHome()
        val details = openComments(home)

        // With spaces around the text, the exact "Lovely day!" expected below shows that the
        // comment is sent trimmed.
        input(details).findViewById<TextView>(R.id.edit_text).text = "  Lovely day!  "
        send(details)

        waitFor(listOf("Lovely day!")) { shownComments(details) }
        assertEquals(listOf("Lovely day!"), serverComments())
        // The storyline behind the details is refreshed with the new count.
        waitFor(listOf("1")) { postRow(home)?.findViewById<View>(R.id.comment_counter_tv)?.let(::texts) }
    }

    @Test
    fun editMyComment() {
        comment("See you there")
        val details = openComments(openHome())

        val sheet = commentSheet(details, "See you there")
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btnReport).visibility)
        tap(sheet.findViewById(R.id.btnEdit))
        val field = input(details).findViewById<TextView>(R.id.edit_text)
        // Edit fills the input with the comment's text asynchronously, so the test waits for that
        // before it overwrites the field.
        runUntil(20_000) { field.text.toString() == "See you there" }
        field.text = "See you at noon"
        send(details)

        waitFor(listOf("See you at noon")) { shownComments(details) }
        // A one-element list shows the edit replaced the comment; a second comment posted instead
        // would fail it.
        assertEquals(listOf("See you at noon"), serverComments())
    }

    @Test
    fun deleteMyCommentAndUndoIt() {
        comment("Oops, wrong post")
        val home = openHome()
        val details = openComments(home)

        tap(commentSheet(details, "Oops, wrong post").findViewById(R.id.btnDelete))
        waitFor(emptyList()) { shownComments(details) }
        assertEquals(emptyList<String>(), serverComments())

        // The snackbar's undo puts the comment back, on the server too.
        runUntil(20_000) { home.findViewById<TextView>(R.id.button_tv)?.text == home.getString(R.string.undo_text) }
        tap(home.findViewById(R.id.button_tv))
        // Undo must restore both the list on screen and the server's list.
        waitFor(listOf("Oops, wrong post")) { shownComments(details) }
        assertEquals(listOf("Oops, wrong post"), serverComments())
        // The count endpoint is checked as well: 1 after a delete followed by an undo.
        assertEquals(1, call { koin<CommentUsecase>().invokeGetCommentsCount(postId) }.data().count)
    }

    @Test
    fun reportSomeoneElsesComment() {
        // The comment is written while Cara is still signed in, before joinAsDan switches the
        // user.
        comment("Cara was here")
        joinAsDan()
        val details = openComments(openHome())

        val sheet = commentSheet(details, "Cara was here")
        // Dan may only report Cara's comment: he is neither its author nor an admin of the space.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btnEdit).visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btnDelete).visibility)
        tap(sheet.findViewById(R.id.btnReport))
        // The report dialog appears asynchronously; the latest dialog is polled until it is the
        // one with the report field.
        runUntil(20_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.report_content_tiet) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.report_content_tiet).text = "Not about the picnic"
        tap(dialog.findViewById(R.id.btnYes))

        // The report is confirmed through the view model's event LiveData, by waiting for an
        // OnCommentReported event.
        runUntil(20_000) { details.postDetailsFragmentViewModel.eventModelLiveData.value?.peekContent() is EventModel.OnCommentReported }
    }

    @Test
    fun theSendButtonTakesOnlyAChangedNonBlankComment() {
        comment("First!")
        val details = openComments(openHome())
        val field = input(details).findViewById<TextView>(R.id.edit_text)
        // The enabled state is read from the button binding's root view.
        val button = input(details).findViewById<KinTextButtonWithIconView>(R.id.positive_button_kbwiv).binding.root

        field.text = "   "
        // Whitespace-only text keeps the button disabled; any non-blank new text enables it.
        assertFalse(button.isEnabled)
        field.text = "Second"
        assertTrue(button.isEnabled)

        field.text = ""
        tap(commentSheet(details, "First!").findViewById(R.id.btnEdit))
        runUntil(20_000) { field.text.toString() == "First!" }
        // While editing, text that equals the original once trimmed counts as unchanged, so the
        // button stays disabled; "First!!" differs and enables it.
        field.text = " First! "
        assertFalse(button.isEnabled)
        field.text = "First!!"
        assertTrue(button.isEnabled)
    }

    @Test
    fun olderCommentsLoadWhenAsked() {
        (1..31).forEach { comment("Comment $it") }
        val details = openComments(openHome())

        // The newest page comes first (30 a page): the 31st comment, under a "load more" row.
        waitFor(listOf("Comment 31")) { shownComments(details) }
        // Position 1 is where the load-more row is expected; the list is scrolled there and laid
        // out before its view holder exists.
        list(details).scrollToPosition(1)
        runUntil { list(details).findViewHolderForAdapterPosition(1) != null }
        tap(list(details).findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.load_previous_comments_placeholder))

        // All 31 comments then show oldest first, so the older page of 30 is placed before the
        // comment that was already shown.
        waitFor((1..31).map { "Comment $it" }) { shownComments(details) }
        // The load-more row is gone once nothing older remains.
        assertTrue((list(details).adapter as GenericAdapterPostDetails).currentList.none { it is GenericAdapterModel.LoadMoreComments })
    }

    @Test
    fun commentingOnAPostDeletedMeanwhileSaysTheyCannot() {
        val home = openHome()
        val details = openComments(home)
        // The post is deleted on the server after the details screen has loaded it, so the screen
        // still offers the input.
        call { koin<DeletePostUsecase>().invokeStandardServer(postId) }.data()

        input(details).findViewById<TextView>(R.id.edit_text).text = "Too late?"
        send(details)

        waitFor(home.getString(R.string.server_error_post_does_not_exist_title_text)) {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txtTitle)?.text?.toString()
        }
        // The failed send must not leave a comment in the list.
        assertEquals(emptyList<String>(), shownComments(details))
    }
}
