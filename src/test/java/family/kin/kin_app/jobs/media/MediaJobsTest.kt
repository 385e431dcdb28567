package family.kin.kin_app.jobs.media

import family.kin.kin_app.touch
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import family.kin.kin_app.R
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.jobs.posts.SpaceTest
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.home.VideoPlayerActivity
import family.kin.kin_app.ui.mediaviewer.MediaViewerActivity
import family.kin.kin_app.ui.mediaviewer.image.ImageMediaViewerFragment
import family.kin.kin_app.ui.mediaviewer.video.VideoMediaViewerFragment
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.util.UUID
import javax.imageio.ImageIO

/**
 * The media jobs: the full-screen viewer opened from a post's photo on the storyline, and a post with a video
 * (compressed through the app's compression path) published from the composer, picked from the gallery or recorded
 * with the camera. Each test starts as a new account
 * that bought a plan through the app's billing path (the billing stand-in's test hook approves that one purchase)
 * and created its own space.
 */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest : SpaceTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A photo post's photo opens full screen: the viewer pages through the post's photo and video. */
    @Test
    fun tappingAPostPhotoOpensTheMediaViewer() {
        val photo = photo()
        val clip = clip()
        val items = listOf(photo, clip).map { MediaItemModel(UUID.randomUUID().toString(), null, Uri.fromFile(it), it.path, it == photo, null) }
        call { koin<CreatePostInServerUsecase>()("Beach day", emptyList(), MediaItemsModel(items)) }
        runUntil(20_000) { posted("Beach day")?.media?.count { it.path != null } == 2 }

        val home = launchHome()
        val posts = home.findViewById<RecyclerView>(R.id.recycler_posts)
        lateinit var pages: RecyclerView
        runUntil(20_000) {
            val row = (0 until posts.childCount).map { posts.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.content_body_tv)?.text?.toString() == "Beach day" }
            val pager = row?.findViewById<ViewPager2>(R.id.media_vp)?.getChildAt(0) as? RecyclerView
            pager?.takeIf { it.childCount > 0 }?.also { pages = it } != null
        }
        tapWhenReady(pages.getChildAt(0))
        runUntil(20_000) { shadowOf(home).peekNextStartedActivityForResult() != null }
        val started = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(MediaViewerActivity::class.java.name, started.component?.className)

        val viewerController = Robolectric.buildActivity(MediaViewerActivity::class.java, started).setup().visible()
        val viewer = viewerController.get()
        val pager = viewer.findViewById<ViewPager2>(R.id.view_pager)
        runUntil(20_000) { pager.adapter?.itemCount == 2 && viewer.findViewById<TextView>(R.id.counter_indicator).text.toString() == "1/2" }
        val image = viewer.supportFragmentManager.fragments.filterIsInstance<ImageMediaViewerFragment>().single()
        runUntil(20_000) { image.view?.findViewById<ImageView>(R.id.imageView)?.drawable != null }
        assertEquals(View.GONE, image.requireView().findViewById<View>(R.id.error_container).visibility)

        pager.currentItem = 1
        runUntil(20_000) { viewer.findViewById<TextView>(R.id.counter_indicator).text.toString() == "2/2" }
        val video = viewer.supportFragmentManager.fragments.filterIsInstance<VideoMediaViewerFragment>().single()
        assertNotNull(video.requireView().findViewById<PlayerView>(R.id.playerView).player)
        viewerController.pause().stop().destroy() // releases the player
    }

    /** A video picked in the composer goes through compression and reaches the server as the post's video. */
    @Test
    fun publishAVideoFromTheGalleryCompressesAndUploadsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val clip = clip()
        val home = composeWithMedia("Our first steps", R.id.btn_add_from_gallery)
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        postAndCheckTheVideo(home, "Our first steps", clip)
    }

    /** The camera branch: a video recorded into the app's file (shared through its FileProvider) is compressed and posted. */
    @Test
    fun publishAVideoRecordedWithTheCameraCompressesAndUploadsIt() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val clip = clip()
        val home = composeWithMedia("Blowing candles", R.id.btn_video)
        val capture = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.action)
        // The camera app records into the file behind the uri that it was handed.
        app.contentResolver.openOutputStream(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(clip.readBytes()) }
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, Intent())
        postAndCheckTheVideo(home, "Blowing candles", clip)
    }

    /** The user leaves the video screen and comes back: the screen stops, starts again and plays its media again. */
    @Test
    fun theVideoScreenPlaysAgainWhenTheUserComesBack() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayerActivity.start(from, sound().path)
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val loaded = { screen.get().findViewById<PlayerView>(R.id.ep_video_view).player?.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED) }
        runUntil(20_000) { loaded() }

        screen.pause().stop().restart().start().resume()
        runUntil(20_000) { loaded() }
    }

    /** Opens the storyline composer, types [text] and taps [source] in its media sheet; returns when the picker is started. */
    private fun composeWithMedia(text: String, source: Int): HomeActivity {
        val home = launchHome()
        tapWhenReady(home.findViewById(R.id.fab))
        runUntil(20_000) { home.findViewById<View>(R.id.add_media_rsv)?.findViewById<View>(R.id.icon_container)?.hasOnClickListeners() == true }
        text.forEach { home.findViewById<EditText>(R.id.input_editText).append(it.toString()) }
        tapWhenReady(home.findViewById<View>(R.id.add_media_rsv).findViewById(R.id.icon_container))
        val form = home.supportFragmentManager.findFragmentById(R.id.manual_navigation_fragment)!!.childFragmentManager.findFragmentById(R.id.main_container)!!
        runUntil(20_000) { form.childFragmentManager.findFragmentByTag("BottomSheetMedia")?.view != null }
        tapWhenReady(form.childFragmentManager.findFragmentByTag("BottomSheetMedia")!!.requireView().findViewById(source))
        runUntil(20_000) { shadowOf(home).peekNextStartedActivityForResult() != null }
        return home
    }

    private fun postAndCheckTheVideo(home: HomeActivity, text: String, clip: File) {
        runUntil(20_000) { (home.findViewById<ViewPager2>(R.id.media_items_vp).adapter?.itemCount ?: 0) > 0 }
        tapWhenReady(home.findViewById(R.id.txtDone))
        runUntil(20_000) { posted(text)?.media?.singleOrNull()?.path != null }
        val video = posted(text)!!.media.single()
        assertEquals("video/mp4", video.mimeType)
        assertArrayEquals(clip.readBytes(), URL(video.path).readBytes())
    }

    // Fixture: SpaceTest signs up a member with a paid plan and a space; these tests also need the file types of the picked media.

    @Before
    fun mapMediaTypes() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
    }

    /** Taps [view] once it is shown, enabled and has its click listener, as a user does. */
    private fun tapWhenReady(view: View) {
        runUntil(20_000) { view.isShown && view.isEnabled && view.hasOnClickListeners() }
        touch(view)
    }

    private fun posted(content: String): PostMobileModel? =
        call { koin<PostRepository>().getStandardPostsPaginated(30, 0) }.getOrNull()?.data?.firstOrNull { it.content == content }

    private fun photo() = File(app.cacheDir, "beach-${UUID.randomUUID()}.png").also { ImageIO.write(BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", it) }

    /** A short sound as a playable media file: one second of 16-bit mono PCM in a WAV container. */
    private fun sound() = File(app.cacheDir, "hum-${UUID.randomUUID()}.wav").also { file ->
        val pcm = ByteArray(16_000)
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8_000).putInt(16_000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(pcm.size)
        file.writeBytes(header.array() + pcm)
    }

    /** A video file as the gallery holds it (the compressor stand-in copies it; the viewer only loads it). */
    private fun clip() = File(app.cacheDir, "steps-${UUID.randomUUID()}.mp4").also { file -> file.writeBytes(ByteArray(200_000) { (it % 251).toByte() }) }
}
