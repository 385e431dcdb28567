/*
 * Exercises what a member can do with another member's posts and profile: reporting, revealing a
 * delivered future post, viewing a profile, opening a tagged member, and blocking. Posts created
 * through use cases before joinAsSecondMember are made as the account signed in at that moment.
 * Posts created after it belong to the joining member. Each outcome is checked twice: through
 * serverPosts or a fresh read of the user from the server, and on the storyline or profile list on
 * screen.
 */
package family.kin.kin_app.jobs.posts

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.MemberProfileFragment
import family.kin.kin_app.usecase.post.CreateFuturePostInServerUsecase
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import java.util.UUID

/** The jobs on another member's posts and profile: the space's owner posts, then a second member who joined acts. */
@RunWith(RobolectricTestRunner::class)
class MemberJobsTest : SpaceTest() {

    /**
     * Creates a text-only post with no tagged members and no media; its result is not checked
     * here.
     */
    private fun post(text: String) = call { koin<CreatePostInServerUsecase>()(text, emptyList(), MediaItemsModel(emptyList())) }

    /**
     * Reads only the first page of 30 standard posts from offset 0, and the cast throws if the
     * request failed.
     */
    private fun serverPosts(): List<PostMobileModel> = (call { koin<PostRepository>().getStandardPostsPaginated(30, 0) } as Resource.Success).data

    /** Opens the profile of the one other member from the storyline's members header. */
    private fun openOtherMembersProfile(home: FragmentActivity): MemberProfileFragment {
        // The members header fills asynchronously, so this waits up to 20 s for its first row
        // before tapping it.
        runUntil(20_000) { (home.findViewById<RecyclerView>(R.id.recyclerMember)?.childCount ?: 0) > 0 }
        tap(home.findViewById<RecyclerView>(R.id.recyclerMember).getChildAt(0))
        return shown(home)
    }

    @Test
    fun reportAnotherMembersPost() {
        val text = "Rude ${UUID.randomUUID()}"
        post(text)
        joinAsSecondMember()
        val home = launchHome()
        val list = home.findViewById<RecyclerView>(R.id.recycler_posts)
        tap(row(list, text).findViewById(R.id.overflow_iv))
        // The report sheet is found by its tag, and the wait lasts until its view exists so the
        // button inside can be looked up.
        runUntil { home.supportFragmentManager.findFragmentByTag("BottomSheetReport")?.view != null }
        tap(home.supportFragmentManager.findFragmentByTag("BottomSheetReport")!!.requireView().findViewById(R.id.btnReportPost))
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.report_content_tiet) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.report_content_tiet).setText("Not for us")
        tap(dialog.findViewById(R.id.btnYes))
        // A reported post leaves the reporter's storyline, on the server and on screen.
        runUntil(20_000) { serverPosts().none { it.content == text } }
        // The screen is checked only after the server no longer returns the post.
        runUntil { text !in texts(list) }
    }

    @Test
    fun revealADeliveredFuturePost() {
        val text = "From the past ${UUID.randomUUID()}"
        // A delivery time of 09:30 one day before now has already passed, so the post counts as
        // delivered when the member opens Home.
        val yesterday = LocalDateTime.now().minusDays(1).let { ParcelableLocalDateTime(it.year, it.monthValue, it.dayOfMonth, 9, 30) }
        val scheduled = call { koin<CreateFuturePostInServerUsecase>()(text, emptyList(), MediaItemsModel(emptyList()), yesterday) }
        assertTrue(scheduled is CreateFuturePostInServerUsecase.Response.Success)
        joinAsSecondMember()
        // This is read after joining, so the id is the second member's, the one whose read is
        // checked on the server.
        val me = call { koin<GetCurrentUserUsecase>()() }.userId
        val row = row(launchHome().findViewById(R.id.recycler_posts), text)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.unread_reveal_button_cardView).visibility)
        tap(row.findViewById(R.id.unread_fm_reveal_message_button))
        runUntil(20_000) { serverPosts().first { it.content == text }.readUsers.any { it.id == me } }
        // Once read, the storyline offers it no more.
        val again = row(launchHome().findViewById(R.id.recycler_posts), text)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.already_read_card_view).visibility)
        // The reveal card is expected to be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, again.findViewById<View>(R.id.unread_reveal_button_cardView).visibility)
    }

    @Test
    fun viewAMembersProfileAndPosts() {
        val owners = "Owner's ${UUID.randomUUID()}"
        post(owners)
        joinAsSecondMember()
        val mine = "Joiner's ${UUID.randomUUID()}"
        // This post is made after joining, so it belongs to the joiner and must not appear on the
        // other member's profile.
        post(mine)
        val profile = openOtherMembersProfile(launchHome())
        val list = profile.requireView().findViewById<RecyclerView>(R.id.recycler)
        row(list, owners)
        // The list's texts are passed as the failure message, so a miss shows what the profile
        // actually listed.
        assertTrue(texts(list).toString(), "Ann Poster" in texts(list))
        assertFalse(mine in texts(list))
    }

    @Test
    fun openATaggedMembersProfileFromAPost() {
        val ownerId = joinAsSecondMember()
        val text = "With Ann ${UUID.randomUUID()}"
        // The post tags the owner by the id returned from joining.
        call { koin<CreatePostInServerUsecase>()(text, listOf(FamilyMemberDomainModel(ownerId, "Ann Poster", "")), MediaItemsModel(emptyList())) }
        val home = launchHome()
        val tags = row(home.findViewById(R.id.recycler_posts), text).findViewById<RecyclerView>(R.id.tags_recycler_view)
        // Tag chips are laid out after the row, so the wait lasts until at least one exists.
        runUntil { tags.childCount > 0 }
        tap(tags.getChildAt(0).findViewById(R.id.card_container))
        val list = shown<MemberProfileFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler)
        await({ texts(list) }) { "Ann Poster" in texts(list) }
    }

    @Test
    fun blockAMemberFromTheirProfile() {
        val text = "Blocked soon ${UUID.randomUUID()}"
        post(text)
        val ownerId = joinAsSecondMember()
        val home = launchHome()
        row(home.findViewById(R.id.recycler_posts), text)
        val profile = openOtherMembersProfile(home)
        // The block option can take a while to appear once the profile loads, so this waits up to
        // 20 s.
        runUntil(20_000) { profile.view?.findViewById<View>(R.id.block_user_container)?.isShown == true }
        tap(profile.requireView().findViewById(R.id.block_user_container))
        runUntil { home.supportFragmentManager.findFragmentByTag("WarningDialogFragment")?.view != null }
        tap(home.supportFragmentManager.findFragmentByTag("WarningDialogFragment")!!.requireView().findViewById(R.id.positive_btn))
        // The lambda fetches the user from the server on each call, so the wait below sees new
        // block state.
        val blocked = { (call { koin<GetCurrentUserUsecase>().invokeFromServerAndPersist() } as Resource.Success).data.blockedUsers.map { it.id } }
        runUntil(20_000) { ownerId in blocked() }
        // After blocking, the server no longer returns the blocked member's post to this user.
        assertTrue(serverPosts().none { it.content == text })
        // Back on the storyline, refreshed without the blocked member's posts.
        runUntil(20_000) { home.findViewById<RecyclerView>(R.id.recycler_posts)?.takeIf { it.isShown }?.let { text !in texts(it) } == true }
    }
}
