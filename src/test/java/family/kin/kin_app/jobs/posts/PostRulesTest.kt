/*
 * These tests check permissions and validation from two sides: the menu a member sees in the UI,
 * and direct use-case calls that the server must refuse. A second account is made by
 * joinAsSecondMember. resumeAsOwner restores the first account's saved token when the space's
 * owner must act. Each test ends by reading the server to show that a refused change left the data
 * as it was.
 */
package family.kin.kin_app.jobs.posts

import android.view.View
import com.google.gson.JsonObject
import family.kin.kin_app.R
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.CreateAltUserUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberFirstNameUsecase
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import family.kin.kin_app.usecase.post.DeletePostUsecase
import family.kin.kin_app.usecase.post.EditPostInServerUsecase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** The rules the post and member jobs rest on: who may do what with a post, what a report and a name need. */
@RunWith(RobolectricTestRunner::class)
class PostRulesTest : SpaceTest() {

    @Test
    fun onlyItsAuthorMayEditOrDeleteAPostAndAReportNeedsAReason() {
        // The owner writes the post before the second member joins, so the member later views
        // someone else's post.
        val text = "Mine alone ${UUID.randomUUID()}"
        call { koin<CreatePostInServerUsecase>()(text, emptyList(), MediaItemsModel(emptyList())) }
        // From here the device is signed in as the second member, in the owner's space.
        joinAsSecondMember()
        // A lambda, so each use re-reads the first page of 30 from the server.
        val posts = { (call { koin<PostRepository>().getStandardPostsPaginated(30, 0) } as Resource.Success).data }
        val id = posts().first { it.content == text }.id

        val home = launchHome()
        tap(row(home.findViewById(R.id.recycler_posts), text).findViewById(R.id.overflow_iv))
        runUntil { home.supportFragmentManager.findFragmentByTag("BottomSheetReport")?.view != null }
        val menu = home.supportFragmentManager.findFragmentByTag("BottomSheetReport")!!.requireView()
        // The visibilities are listed in the order edit, delete, report: a non-author sees only
        // report.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE),
            listOf(R.id.btnEditPost, R.id.btnDeletePost, R.id.btnReportPost).map { menu.findViewById<View>(it).visibility })
        tap(menu.findViewById(R.id.btnReportPost))
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.report_content_tiet) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // A single space counts as a blank reason, the same as an empty field.
        dialog.findViewById<android.widget.EditText>(R.id.report_content_tiet).setText(" ")
        // A blank reason leaves Yes disabled: the dialog stays and nothing is sent.
        assertFalse(dialog.findViewById<View>(R.id.btnYes).isEnabled)
        assertTrue(dialog.isShowing)

        // These calls bypass the hidden buttons and go straight to the server as the non-author.
        // Both must come back as failures.
        val edit = call { koin<EditPostInServerUsecase>()(id, "Not yours", emptyList(), MediaItemsModel(emptyList())) }
        assertTrue(edit is EditPostInServerUsecase.Response.Failure)
        assertTrue(call { koin<DeletePostUsecase>().invokeStandardServer(id) } is Resource.Failure)
        // The content is re-read by id to show that the refused edit changed nothing on the
        // server.
        assertEquals(text, posts().first { it.id == id }.content)
    }

    @Test
    fun theSpacesAdminMayDeleteAnotherMembersPostButNotEditIt() {
        // The second member joins first and writes the post; resumeAsOwner then signs the space's
        // owner back in to view it.
        joinAsSecondMember()
        val text = "Off topic ${UUID.randomUUID()}"
        call { koin<CreatePostInServerUsecase>()(text, emptyList(), MediaItemsModel(emptyList())) }
        resumeAsOwner()
        val home = launchHome()
        tap(row(home.findViewById(R.id.recycler_posts), text).findViewById(R.id.overflow_iv))
        runUntil { home.supportFragmentManager.findFragmentByTag("BottomSheetReport")?.view != null }
        val menu = home.supportFragmentManager.findFragmentByTag("BottomSheetReport")!!.requireView()
        // For the owner on another member's post, delete and report show but edit stays hidden.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.btnEditPost, R.id.btnDeletePost, R.id.btnReportPost).map { menu.findViewById<View>(it).visibility })
        tap(menu.findViewById(R.id.btnDeletePost))
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnYes) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        // The post's id was never looked up here, so its unique text identifies it on the server.
        runUntil(20_000) { (call { koin<PostRepository>().getStandardPostsPaginated(30, 0) } as Resource.Success).data.none { it.content == text } }
    }

    @Test
    fun aMembersFirstNameCannotBeEmpty() {
        // Again a young member named Jo is added to the owner's current space to be renamed.
        val spaceId = call { koin<GetCurrentFamilyUuidUsecase>()() }
        val young = call {
            koin<CreateAltUserUsecase>()(JsonObject().apply {
                addProperty("familyId", spaceId)
                addProperty("firstName", "Jo")
                addProperty("lastName", "Young")
                addProperty("accountType", 1)
            })
        } as Resource.Success<UserMobileModel>
        // An empty first name must come back as Failure from the use case.
        assertTrue(call { koin<UpdateFamilyMemberFirstNameUsecase>()("", young.data.userId) } is Resource.Failure)
        val space = (call { koin<FamilyUsecase>().getFamilyFromServerById(spaceId) } as Resource.Success).data
        // The server still has the original name, so the refused rename stored nothing.
        assertEquals("Jo", space.members.first { it.memberId == young.data.userId }.firstName)
    }
}
