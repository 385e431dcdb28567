/*
 * Exercises shares from other apps, background media upload, chat media sync and live post
 * updates, using the real activities, Koin objects and WorkManager under Robolectric. The share
 * tests build an ACTION_SEND intent for a file the test writes itself and run it through the
 * storyline receiver activity. They capture the intent that activity starts for Home, then launch
 * Home with it and poll until the composer holds the media. The chat tests register listeners on
 * the ChatMediaSyncManager from Koin and collect its responses in a CopyOnWriteArrayList, which
 * the polling loop reads. Every test starts from a new space owner made by spaceOwner.
 */
package family.kin.kin_app.jobs.misc

import family.kin.kin_app.touch
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.viewpager2.widget.ViewPager2
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.search.SearchResultActivity
import family.kin.kin_app.ui.shareextension.StorylineShareExtensionIntentReceiverActivity
import family.kin.kin_app.sync.ChatMediaSyncManager
import family.kin.kin_app.sync.PushChatMediaSyncExecutor
import family.kin.kin_app.usecase.chat.CreateChannelUsecase
import family.kin.kin_app.usecase.chat.SendbirdSendTextMessageUsecase
import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.family.GetCurrentUserFamilyUsecase
import family.kin.kin_app.usecase.media.GetMediaUploadItemsUsecase
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import family.kin.kin_app.usecase.post.EditPostInServerUsecase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ShareAndSyncTest : AppTest() {

    /**
     * A getter, so each use fetches the Robolectric application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a blank 16x12 RGB PNG under a random name, so each call yields a distinct, non-empty
     * image file.
     */
    private fun photo(dir: File): File =
        File(dir, "photo-${UUID.randomUUID()}.png").also { ImageIO.write(BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", it) }

    /** A photo shared from another app through the storyline receiver, which prepares it: the intent it starts Home with. */
    private fun shareToStoryline(): Intent {
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo(app.cacheDir)))
        // Resolves the share intent as the system would. The assertion proves the manifest routes
        // image shares to the storyline receiver, and its message lists the activities that did
        // match.
        val target = app.packageManager.queryIntentActivities(share, 0).map { it.activityInfo.name }
        assertTrue(target.toString(), StorylineShareExtensionIntentReceiverActivity::class.java.name in target)
        // Granted before the receiver is built, so it starts with the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        val receiver = Robolectric.buildActivity(StorylineShareExtensionIntentReceiverActivity::class.java, share).setup().get()
        var next: Intent? = null
        // The receiver prepares the media asynchronously, so this polls for the activity it
        // starts. Robolectric's nextStartedActivity removes the intent it returns, so the first
        // non-null one is kept in next.
        runUntil(receiver, 20_000) { shadowOf(receiver).nextStartedActivity?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        return next!!
    }

    /**
     * Gives null unless the fragment is the standard composer with its view created. Otherwise it
     * gives the item count of the composer's media pager, so a wait can compare it with 1
     * directly.
     */
    private fun Fragment?.composerMediaCount() =
        (this as? CreateStandardPostFunctionalityFragment)?.view?.findViewById<ViewPager2>(R.id.media_items_vp)?.adapter?.itemCount

    /** Share a photo from another app with one space: Home opens the storyline composer with the photo in it. */
    @Test
    fun sharedPhotoOpensTheStorylineComposer() {
        spaceOwner()
        val next = shareToStoryline()
        // The extras checked here are how Home learns it was opened for a storyline share and
        // which media to use.
        assertEquals("SHARE_TO_STORYLINE_KEY", next.getStringExtra("intent_key_share_extension_functionality"))
        val media = next.getParcelableExtra<MediaItemsModel>("intent_key_share_extension_media_items_model")!!.mediaItems
        // single() also fails unless the receiver produced exactly one item, and the file at its
        // current path must hold data.
        assertTrue(media.single().let { it.isImage && File(it.currentMediaPath).length() > 0 })

        // The controller is kept so that leave() can pause, stop and destroy Home at the end of
        // the test.
        val screen = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        val home = screen.get()
        runUntil(home, 20_000) { home.supportFragmentManager.findFragmentById(R.id.manual_navigation_fragment).composerMediaCount() == 1 }
        screen.leave()
    }

    /** A shared video in another format than mp4 (a .mov) is prepared as a video, not as a photo. */
    @Test
    fun sharedMovVideoIsPreparedAsAVideo() {
        spaceOwner()
        // Registers mov in Robolectric's MimeTypeMap so that a lookup by extension yields
        // video/quicktime.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mov", "video/quicktime")
        // 200,000 bytes of a repeating pattern (byte values 0 to 250). It is no real movie, so the
        // test checks how the type is handled, not decoding.
        val clip = File(app.cacheDir, "clip-${UUID.randomUUID()}.mov").also { file -> file.writeBytes(ByteArray(200_000) { (it % 251).toByte() }) }
        val share = Intent(Intent.ACTION_SEND).setType("video/quicktime").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(clip))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        val receiver = Robolectric.buildActivity(StorylineShareExtensionIntentReceiverActivity::class.java, share).setup().get()
        var next: Intent? = null
        runUntil(receiver, 20_000) { shadowOf(receiver).nextStartedActivity?.also { next = it } != null }
        val media = next!!.getParcelableExtra<MediaItemsModel>("intent_key_share_extension_media_items_model")!!.mediaItems
        // A non-image item means the receiver treated the file by its video type rather than as a
        // photo.
        assertFalse(media.single().isImage)
    }

    /** With several spaces the shared photo goes through the space chooser: the chosen space becomes current and the composer opens. */
    @Test
    fun sharedPhotoWithSeveralSpacesLetsTheUserChooseTheSpace() {
        // The largest plan is the one the fixture buys when several spaces must be allowed, so the
        // second space below can be created.
        spaceOwner(largestPlan = true)
        io { koin<CreateFamilyWithNameUsecase>()("Space ${UUID.randomUUID().toString().take(8)}").data() }

        val screen = Robolectric.buildActivity(HomeActivity::class.java, shareToStoryline()).setup()
        val home = screen.get()
        // Rereads the chooser's rows on each call; it gives null while the list is not on screen.
        val rows = { home.findViewById<RecyclerView>(R.id.choose_family_recycler_view)?.let { list -> (0 until list.childCount).map(list::getChildAt) } }
        runUntil(home, 20_000) { rows()?.size == 2 }
        // Exactly one of the two rows shows no visible tick, and that row is taken as the space
        // not yet chosen; single() fails if the count differs.
        val other = rows()!!.single { it.findViewById<View>(R.id.adapter_item_people_tick_container).visibility != View.VISIBLE }
        val name = other.findViewById<TextView>(R.id.adapter_item_people_name_textView).text.toString()
        // touch reports whether the touch was handled, so a missed tap fails here rather than as a
        // timeout later.
        assertTrue(touch(other.findViewById<View>(R.id.adapter_item_people_views_container)))
        assertTrue(touch(home.findViewById<View>(R.id.txtDone)))

        // After the choice, Home's navigation container holds the share fragment. The composer is
        // nested in that fragment's child manager under the same container id.
        val share = home.supportFragmentManager.findFragmentById(R.id.manual_navigation_fragment) as CreateStandardPostFromShareExtensionFunctionalityFragment
        runUntil(home, 20_000) { share.childFragmentManager.findFragmentById(R.id.manual_navigation_fragment).composerMediaCount() == 1 }
        // The space whose name was read from the tapped row must now be the user's current space.
        assertEquals(name, io { koin<GetCurrentUserFamilyUsecase>()() }.name)
        screen.leave()
    }

    /** Background media upload: the post's photo is uploaded from the queue, which empties; the retry worker is scheduled. */
    @Test
    fun postMediaIsUploadedInTheBackground() {
        spaceOwner()
        val file = photo(app.filesDir)
        val item = MediaItemModel(UUID.randomUUID().toString(), null, Uri.fromFile(file), file.path, true, null)
        io { koin<CreatePostInServerUsecase>()("Photo post", emptyList(), MediaItemsModel(listOf(item))) }

        // First waits until the server's copy of the post has media attached, then until the local
        // upload queue is empty.
        runUntil(20_000) { io { koin<PostRepository>().getStandardPostsPaginated(10, 0) }.data().single().media.isNotEmpty() }
        runUntil(20_000) { io { koin<GetMediaUploadItemsUsecase>().invokeOrEmpty() }.isEmpty() }
        // The unique work named SyncItemsWorkTag must exist exactly once and be waiting in the
        // ENQUEUED state.
        val retry = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncItemsWorkTag").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), retry.map { it.state })
    }

    /** Chat media sync: a photo sent into a chat is uploaded and arrives in that chat as a file message. */
    @Test
    fun chatPhotoArrivesAsAFileMessage() {
        // joiner logs the owner out and signs Jonas up, so the chat below is made while Jonas is
        // signed in, with the owner's id in the member list.
        val owner = spaceOwner("Olga")
        joiner(owner, "Jonas")
        val channelUrl = io { koin<CreateChannelUsecase>()(null, listOf(owner.userId), null).data() }
        io { koin<SendbirdSendTextMessageUsecase>()(channelUrl, "Look at this").data() }
        // Registered before processItem, so no response emitted during processing is missed.
        val results = CopyOnWriteArrayList<ChatMediaSyncManager.ItemProcessingResponse>()
        val sync = koin<ChatMediaSyncManager>()
        sync.putListener(object : ChatMediaSyncManager.ItemProcessingListener {
            override fun onChatMediaSyncManagerItemProcessingEmission(response: ChatMediaSyncManager.ItemProcessingResponse) {
                results.add(response)
            }
        })

        val photo = MediaCaptionModel(UUID.randomUUID().toString(), Uri.fromFile(photo(app.cacheDir)), "image/png", "Beach")
        // One item carrying one photo, so exactly one response is expected.
        sync.processItem(PushChatMediaSyncExecutor.ChatMediaSyncManagerModel(channelUrl, listOf(photo)))

        runUntil(20_000) { results.isNotEmpty() }
        // The cast fails the test unless the single response is a Success, and single() requires
        // exactly one new message.
        val sent = (results.single() as ChatMediaSyncManager.ItemProcessingResponse.Success).result.newMessages.single()
        assertEquals(channelUrl, sent.channelUrl)
        // A file message carries file data; its channel must be the one the photo was sent to.
        assertNotNull(sent.fileDataModel)
    }

    /** A chat photo sent just as the upload of the one before it ends is uploaded and arrives too. */
    @Test
    fun aChatPhotoSentAsTheUploadsEndArrivesToo() {
        val owner = spaceOwner("Olga")
        joiner(owner, "Jonas")
        val channelUrl = io { koin<CreateChannelUsecase>()(null, listOf(owner.userId), null).data() }
        io { koin<SendbirdSendTextMessageUsecase>()(channelUrl, "Look at these").data() }
        val results = CopyOnWriteArrayList<ChatMediaSyncManager.ItemProcessingResponse>()
        val sync = koin<ChatMediaSyncManager>()
        sync.putListener(object : ChatMediaSyncManager.ItemProcessingListener {
            override fun onChatMediaSyncManagerItemProcessingEmission(response: ChatMediaSyncManager.ItemProcessingResponse) {
                results.add(response)
            }
        })
        val first = MediaCaptionModel(UUID.randomUUID().toString(), Uri.fromFile(photo(app.cacheDir)), "image/png", "Beach")
        val second = MediaCaptionModel(UUID.randomUUID().toString(), Uri.fromFile(photo(app.cacheDir)), "image/png", "Sunset")
        // The second photo is sent at the moment the manager reports that processing has ended.
        sync.putListener(object : ChatMediaSyncManager.ProcessingStateListener {
            // Makes the second photo go out only on the first idle emission, not again when its
            // own processing ends.
            var sent = false
            override fun onChatMediaSyncManagerProcessingStateEmission(isProcessing: Boolean) {
                if (!isProcessing && !sent) {
                    sent = true
                    // The second item is submitted from inside the manager's own state callback,
                    // at the moment it reports idle.
                    sync.processItem(PushChatMediaSyncExecutor.ChatMediaSyncManagerModel(channelUrl, listOf(second)))
                }
            }
        })

        sync.processItem(PushChatMediaSyncExecutor.ChatMediaSyncManagerModel(channelUrl, listOf(first)))

        // One response for each processItem call; both must be Success, so the second photo was
        // not dropped.
        runUntil(20_000) { results.size == 2 }
        assertTrue(results.all { it is ChatMediaSyncManager.ItemProcessingResponse.Success })
    }

    /** In-app change propagation: a post edited elsewhere in the app changes in a list already on screen. */
    @Test
    fun postEditReachesAListOnScreen() {
        spaceOwner()
        val word = "tide${UUID.randomUUID().toString().take(6)}"
        io { koin<CreatePostInServerUsecase>()("Low $word", emptyList(), MediaItemsModel(emptyList())) }
        val post = io { koin<PostRepository>().getStandardPostsPaginated(10, 0) }.data().single()
        // Opens the results screen directly with a request for the word, without going through the
        // filter screen.
        val request = Intent().putExtra("searchRequest", SearchServerRequestModel(query = word))
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, request).setup().get()
        runUntil(results, 15_000) { shows(results, "Low $word") }

        // The edit goes through the use case, not the results screen, so any change on screen has
        // to arrive by propagation.
        io { koin<EditPostInServerUsecase>()(post.id, "High $word", emptyList(), MediaItemsModel(emptyList())) }

        // Requires both that the new text appears and that the old text is gone, so an added row
        // does not pass for an updated one.
        runUntil(results, 15_000) { shows(results, "High $word") && !shows(results, "Low $word") }
    }
}
