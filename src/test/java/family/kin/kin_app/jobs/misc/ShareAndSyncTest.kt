package family.kin.kin_app.jobs.misc

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.work.WorkInfo
import androidx.work.WorkManager
import family.kin.kin_app.AppTest
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.search.SearchResultActivity
import family.kin.kin_app.ui.shareextension.StorylineShareExtensionIntentReceiverActivity
import family.kin.kin_app.sync.ChatMediaSyncManager
import family.kin.kin_app.sync.PushChatMediaSyncExecutor
import family.kin.kin_app.usecase.chat.CreateChannelUsecase
import family.kin.kin_app.usecase.chat.SendbirdSendTextMessageUsecase
import family.kin.kin_app.usecase.media.GetMediaUploadItemsUsecase
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import family.kin.kin_app.usecase.post.EditPostInServerUsecase
import org.junit.Assert.assertEquals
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

    private val app get() = RuntimeEnvironment.getApplication()

    private fun photo(dir: File): File =
        File(dir, "photo-${UUID.randomUUID()}.png").also { ImageIO.write(BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", it) }

    /** Share a photo from another app: the storyline receiver prepares it and hands it to Home for the storyline composer. */
    @Test
    fun sharedPhotoIsHandedToHomeForTheStoryline() {
        spaceOwner()
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo(app.cacheDir)))
        val target = app.packageManager.queryIntentActivities(share, 0).map { it.activityInfo.name }
        assertTrue(target.toString(), StorylineShareExtensionIntentReceiverActivity::class.java.name in target)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        val receiver = Robolectric.buildActivity(StorylineShareExtensionIntentReceiverActivity::class.java, share).setup().get()
        var next: Intent? = null
        runUntil(receiver, 20_000) { shadowOf(receiver).nextStartedActivity?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        assertEquals("SHARE_TO_STORYLINE_KEY", next?.getStringExtra("intent_key_share_extension_functionality"))
        val media = next?.getParcelableExtra<MediaItemsModel>("intent_key_share_extension_media_items_model")!!.mediaItems
        assertTrue(media.single().let { it.isImage && File(it.currentMediaPath).length() > 0 })
    }

    /** Chat media sync: a photo sent into a chat is uploaded and arrives in that chat as a file message. */
    @Test
    fun chatPhotoArrivesAsAFileMessage() {
        val owner = spaceOwner("Olga")
        joiner(owner, "Jonas")
        val channelUrl = io { koin<CreateChannelUsecase>()(null, listOf(owner.userId), null).data() }
        io { koin<SendbirdSendTextMessageUsecase>()(channelUrl, "Look at this").data() }
        val results = CopyOnWriteArrayList<ChatMediaSyncManager.ItemProcessingResponse>()
        val sync = koin<ChatMediaSyncManager>()
        sync.putListener(object : ChatMediaSyncManager.ItemProcessingListener {
            override fun onChatMediaSyncManagerItemProcessingEmission(response: ChatMediaSyncManager.ItemProcessingResponse) {
                results.add(response)
            }
        })

        val photo = MediaCaptionModel(UUID.randomUUID().toString(), Uri.fromFile(photo(app.cacheDir)), "image/png", "Beach")
        sync.processItem(PushChatMediaSyncExecutor.ChatMediaSyncManagerModel(channelUrl, listOf(photo)))

        runUntil(20_000) { results.isNotEmpty() }
        val sent = (results.single() as ChatMediaSyncManager.ItemProcessingResponse.Success).result.newMessages.single()
        assertEquals(channelUrl, sent.channelUrl)
        assertNotNull(sent.fileDataModel)
    }

    /** In-app change propagation: a post edited elsewhere in the app changes in a list already on screen. */
    @Test
    fun postEditReachesAListOnScreen() {
        spaceOwner()
        val word = "tide${UUID.randomUUID().toString().take(6)}"
        io { koin<CreatePostInServerUsecase>()("Low $word", emptyList(), MediaItemsModel(emptyList())) }
        val post = io { koin<PostRepository>().getStandardPostsPaginated(10, 0) }.data().single()
        val request = Intent().putExtra("searchRequest", SearchServerRequestModel(query = word))
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, request).setup().get()
        runUntil(results, 15_000) { shows(results, "Low $word") }

        io { koin<EditPostInServerUsecase>()(post.id, "High $word", emptyList(), MediaItemsModel(emptyList())) }

        runUntil(results, 15_000) { shows(results, "High $word") && !shows(results, "Low $word") }
    }
}
