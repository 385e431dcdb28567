/*
 * These tests cover the storyline's post list on the home screen: showing posts, publishing a post
 * with a gallery photo, and loading further pages after a failure. Each test creates posts on the
 * server, then launches home. The photo test walks the compose form through nested fragment
 * managers and answers the gallery intent through Robolectric. The paging test drops the viewer
 * out of the space and rejoins, so one page load fails and a later scroll must fetch it again.
 */
package family.kin.kin_app.jobs.posts

import family.kin.kin_app.touch
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import family.kin.kin_app.R
import family.kin.kin_app.TestHost
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.data.source.remote.MemberRemoteDataSource
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.usecase.family.invitecode.GetSpaceCurrentUniqueCodeUsecase
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Runs under Robolectric, with each test signed in as a space owner by SpaceTest.
 */
@RunWith(RobolectricTestRunner::class)
class StorylineTest : SpaceTest() {

    @Test
    fun browseShowsTheSpacePosts() {
        call { koin<CreatePostInServerUsecase>()("Hello storyline", emptyList(), MediaItemsModel(emptyList())) }
        val posts = launchHome().findViewById<RecyclerView>(R.id.recycler_posts)
        // The failure message is the list's shown texts, to tell what the list held instead.
        assertTrue(texts(posts).toString(), "Hello storyline" in texts(posts))
    }

    @Test
    fun publishTextWithAPhotoFromTheGalleryUploadsIt() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's MimeTypeMap starts with no mappings, so png must be mapped for the picked
        // file to read as an image.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        // With the storage permission granted, the gallery path opens the picker and does not stop
        // at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // An 8 by 6 RGB PNG is written to the cache dir, so the picker returns a real, decodable
        // file.
        val photo = File(app.cacheDir, "day-out.png").also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", it) }
        val home = launchHome()
        touch(home.findViewById<View>(R.id.fab))
        TestHost.settle(home)
        type(home.findViewById(R.id.input_editText), "Our day out")
        touch(home.findViewById<View>(R.id.add_media_rsv).findViewById<View>(R.id.icon_container))
        // The compose form sits two levels down: the main container inside the manual navigation
        // fragment's child manager.
        val form = home.supportFragmentManager.findFragmentById(R.id.manual_navigation_fragment)!!.childFragmentManager.findFragmentById(R.id.main_container)!!
        runUntil { form.childFragmentManager.findFragmentByTag("BottomSheetMedia")?.view != null }
        touch(form.childFragmentManager.findFragmentByTag("BottomSheetMedia")!!.requireView().findViewById<View>(R.id.btn_add_from_gallery))
        runUntil { shadowOf(home).peekNextStartedActivityForResult() != null }
        // Robolectric recorded the gallery request, which is answered here with RESULT_OK and the
        // photo's file Uri.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The pager gaining an item shows that the form accepted the picked photo before Done is
        // tapped.
        runUntil(20_000) { (home.findViewById<ViewPager2>(R.id.media_items_vp).adapter?.itemCount ?: 0) > 0 }
        touch(home.findViewById<View>(R.id.txtDone))

        // getOrNull and the safe calls make a failed fetch read as not posted yet, so the wait
        // keeps polling.
        val posted = { call { koin<PostRepository>().getStandardPostsPaginated(30, 0) }.getOrNull()?.data?.firstOrNull { it.content == "Our day out" } }
        runUntil(20_000) { posted()?.media?.singleOrNull()?.path != null }
        assertEquals("image", posted()!!.media.single().mediaType)
    }

    /** A further page that the server refuses once is the page that the next scroll to the end loads. */
    @Test
    fun aPageThatFailedToLoadComesWithTheNextScroll() {
        // 61 posts: if the list holds 60 of them, the retried page must add exactly the one left,
        // so the count goes from 60 to 61.
        repeat(61) { call { koin<CreatePostInServerUsecase>()("Post $it", emptyList(), MediaItemsModel(emptyList())) } }
        // The owner's token, space and invite code are read now because joinAsSecondMember
        // switches the device to another account.
        val ownerToken = call { koin<GetTokenUsecase>()() }
        val spaceId = call { koin<GetCurrentFamilyUuidUsecase>()() }
        val code = (call { koin<GetSpaceCurrentUniqueCodeUsecase>()() } as Resource.Success).data.inviteCode
        joinAsSecondMember()
        val me = call { koin<GetCurrentUserUsecase>()() }.userId
        val list = launchHome().findViewById<RecyclerView>(R.id.recycler_posts)
        runUntil(20_000) { (list.adapter?.itemCount ?: 0) >= 60 }
        val loaded = list.adapter!!.itemCount
        // Each step waits until the row at that position is laid out, so the list reaches its last
        // row through layout passes and not one jump.
        fun scrollToTheEnd() = listOf(0, loaded / 2, loaded - 1).forEach { position ->
            list.scrollToPosition(position)
            runUntil { list.findViewHolderForAdapterPosition(position) != null }
        }
        // The owner takes me out of the space for a while: the next page is refused.
        assertTrue(call { koin<MemberRemoteDataSource>().removeMember(ownerToken, spaceId, me) } is Resource.Success)
        // The dialog shown before the scroll is kept, so the wait below accepts only a new error
        // dialog.
        val before = ShadowDialog.getLatestDialog()
        scrollToTheEnd()
        runUntil(20_000) { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        // The error dialog is dismissed so it does not stay showing over the list during the
        // retry.
        ShadowDialog.getLatestDialog().dismiss()
        // Rejoining with the saved code restores access, so the next scroll's page request can
        // succeed.
        assertTrue(call { koin<JoinAFamilyUsecase>()(code) } is Resource.Success)
        scrollToTheEnd()
        await({ "$loaded -> ${list.adapter!!.itemCount}" }) { list.adapter!!.itemCount == loaded + 1 }
    }
}
