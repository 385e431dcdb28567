/*
 * Each test here signs up with its own space first (from SpaceTest), creates its data on the
 * server through the app's use cases, then drives the home screen by taps and typing. Posts come
 * from a shared helper that returns the new post's server id. Menu-driven tests reach the post's
 * overflow sheet through openMenu. The result is then checked by polling the server again, and
 * sometimes the shown list as well, until the change appears or the wait times out.
 */
package family.kin.kin_app.jobs.posts

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import family.kin.kin_app.R
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.MemberProfileFragment
import family.kin.kin_app.ui.home.PostDetailsFragment
import family.kin.kin_app.ui.common.post.PostFillFormFragment
import family.kin.kin_app.ui.profile.editprofile.EditProfileDetailsFragment
import family.kin.kin_app.usecase.CreateAltUserUsecase
import family.kin.kin_app.usecase.comment.CommentUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** The jobs on one's own posts and on the space's young members, from the storyline's posts and members header. */
@RunWith(RobolectricTestRunner::class)
class PostJobsTest : SpaceTest() {

    /**
     * The text is found in one page of 30 posts from offset 0, so the text must be unique (each
     * test adds a UUID). If the post is not in that page, first throws and the test fails.
     */
    private fun post(text: String): String {
        call { koin<CreatePostInServerUsecase>()(text, emptyList(), MediaItemsModel(emptyList())) }
        return serverPosts().first { it.content == text }.id
    }

    /**
     * A Failure resource makes the cast throw, so a failed fetch fails the test instead of reading
     * as an empty list.
     */
    private fun serverPosts() = (call { koin<PostRepository>().getStandardPostsPaginated(30, 0) } as Resource.Success).data

    /** Opens the overflow menu of the post showing [text] and returns the menu's view. */
    private fun openMenu(home: androidx.fragment.app.FragmentActivity, text: String): View {
        // row waits up to 20 s for a row showing the text, so the post must appear in the loaded
        // list before the tap.
        tap(row(home.findViewById(R.id.recycler_posts), text).findViewById(R.id.overflow_iv))
        // The sheet is found by its fragment tag, and only once its view exists. Reading it any
        // sooner would make requireView throw.
        runUntil { home.supportFragmentManager.findFragmentByTag("BottomSheetReport")?.view != null }
        return home.supportFragmentManager.findFragmentByTag("BottomSheetReport")!!.requireView()
    }

    @Test
    fun editAPostFromItsMenu() {
        // The UUID keeps this post apart from posts left on the same server by other runs.
        val text = "Before ${UUID.randomUUID()}"
        val id = post(text)
        val home = launchHome()
        tap(openMenu(home, text).findViewById(R.id.btnEditPost))
        val field = shown<PostFillFormFragment>(home).requireView().findViewById<EditText>(R.id.input_editText)
        // Waiting for the post's current text shows that the form opened on this post. It also
        // stops the clearing below from landing before the form fills the field.
        runUntil { field.text.toString() == text }
        field.setText("")
        type(field, "After the edit")
        tap(home.findViewById(R.id.txtDone))
        // The saved text is checked on the server by id. The 20 s allow for the network round trip
        // after Done.
        runUntil(20_000) { serverPosts().firstOrNull { it.id == id }?.content == "After the edit" }
    }

    @Test
    fun deleteAPostFromItsMenu() {
        val text = "Unwanted ${UUID.randomUUID()}"
        val id = post(text)
        val home = launchHome()
        tap(openMenu(home, text).findViewById(R.id.btnDeletePost))
        // Delete first asks for confirmation in a dialog; Yes is tapped only once the dialog has
        // been inflated.
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnYes) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        // Success is judged on the server first; the list's own refresh is then awaited separately
        // below.
        runUntil(20_000) { serverPosts().none { it.id == id } }
        val list = home.findViewById<RecyclerView>(R.id.recycler_posts)
        runUntil { text !in texts(list) }
    }

    @Test
    fun openAPostsDetailsWithItsComments() {
        val text = "Details ${UUID.randomUUID()}"
        val id = post(text)
        // The comment is created before home launches, so the details screen loads it with the
        // post.
        call { koin<CommentUsecase>().invokeCreate(id, "What a day") }
        val home = launchHome()
        // A tap on the row itself, not on its overflow icon, opens the post's details.
        tap(row(home.findViewById(R.id.recycler_posts), text))
        val details = shown<PostDetailsFragment>(home)
        val list = details.requireView().findViewById<RecyclerView>(R.id.recycler_comments)
        // This waits for the post's text at the head of the details list and fails after 20 s if
        // it never appears.
        row(list, text)
        // The comments follow the post: the user scrolls down to them.
        await({ texts(list) }) { list.scrollToPosition(list.adapter!!.itemCount - 1); "What a day" in texts(list) }
    }

    @Test
    fun editAYoungMembersProfile() {
        // The space id comes from the signed-in owner's current space, set up before each test.
        val spaceId = call { koin<GetCurrentFamilyUuidUsecase>()() }
        val young = call {
            koin<CreateAltUserUsecase>()(JsonObject().apply {
                addProperty("familyId", spaceId)
                addProperty("firstName", "Jo")
                addProperty("lastName", "Young")
                // Account type 1 is what the test passes to create the young member in the space;
                // a non-Success result makes the cast below throw.
                addProperty("accountType", 1)
            })
        } as Resource.Success<UserMobileModel>
        // The app as it starts again later, with the space as the server now holds it.
        call { koin<FamilyUsecase>().getUserFamiliesFromServerAndPersist() }
        val home = launchHome()
        // The storyline's members header shows the space's other members: here only the young member.
        runUntil(20_000) { (home.findViewById<RecyclerView>(R.id.recyclerMember)?.childCount ?: 0) > 0 }
        // The header holds only the young member, so its first child opens that member's profile.
        tap(home.findViewById<RecyclerView>(R.id.recyclerMember).getChildAt(0))
        val profile = shown<MemberProfileFragment>(home)
        // The wait is on isShown, not just the view existing: the tap below must reach a visible
        // button.
        runUntil(20_000) { profile.view?.findViewById<View>(R.id.edit_profile_btn)?.isShown == true }
        tap(profile.requireView().findViewById(R.id.edit_profile_btn))
        // The cells are filled asynchronously, so the next line waits for at least one.
        val cells = shown<EditProfileDetailsFragment>(home).requireView().findViewById<android.view.ViewGroup>(R.id.cells_container)
        runUntil { cells.childCount > 0 }
        // The first cell is the first name.
        tap(cells.getChildAt(0))
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.text_input_edit_text) != null }
        // Text set straight on the dialog's field stands in for typing; the positive button then
        // saves it.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.text_input_edit_text).setText("Juniper")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn))
        // Each call fetches the space from the server afresh, so runUntil polls live data rather
        // than a cached list.
        val firstName = { (call { koin<FamilyUsecase>().getFamilyFromServerById(spaceId) } as Resource.Success).data.members.first { it.memberId == young.data.userId }.firstName }
        runUntil(20_000) { firstName() == "Juniper" }
    }
}
