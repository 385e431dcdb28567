/*
 * Tests the notification paths of the app under Robolectric: the in-app notification centre on
 * HomeActivity, and push handling in FCMService. Push tests build RemoteMessage bundles and hand
 * them straight to FCMService.onMessageReceived or onNewToken. They then read the posted system
 * notifications from the shadow NotificationManager and replay each one's content intent as the
 * launch intent of a new HomeActivity. Backend state is read back through use cases and
 * repositories resolved with koin. The token tests plant a Timber tree to capture log lines and
 * always uproot it in a finally block.
 */
package family.kin.kin_app.jobs.misc

import family.kin.kin_app.touch
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.fcmservice.FCMService
import family.kin.kin_app.ui.notification.NotificationsFragment
import family.kin.kin_app.usecase.family.UpdateFamilyNameUsecase
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import family.kin.kin_app.usecase.NotificationUsecase
import family.kin.kin_app.usecase.chat.CreateChannelUsecase
import family.kin.kin_app.usecase.chat.SendbirdSendTextMessageUsecase
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import family.kin.kinuikit.customview.KinToolbarIconView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * True only when the fragment in the manual_navigation_fragment container is the post details
     * screen; tests use it as the sign that a tap navigated there.
     */
    private fun HomeActivity.detailsShown() =
        supportFragmentManager.findFragmentById(R.id.manual_navigation_fragment) is MemberPostDetailsFunctionalityFragment

    /** Whether the post details screen (not the storyline behind it) shows [text]. */
    private fun HomeActivity.detailsShow(text: String): Boolean {
        // Depth-first search: a TextView matches only if it is shown and contains text, and every
        // ViewGroup child is searched. Since && binds tighter than ||, each side is a complete
        // test.
        fun find(view: View): Boolean = view is TextView && view.isShown && view.text.contains(text) ||
            view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) }
        // Searching only inside the details fragment's own view keeps storyline rows behind it
        // from matching. With no details fragment, or no view yet, the result is false.
        val details = supportFragmentManager.findFragmentById(R.id.manual_navigation_fragment) as? MemberPostDetailsFunctionalityFragment
        return details?.view?.let(::find) == true
    }

    /** Notification centre: a new member's notification is listed; a tap marks it read and opens that member. */
    @Test
    fun notificationCentreListsMarksReadAndRedirects() {
        val owner = spaceOwner("Olga")
        joiner(owner, "Jonas")
        resume(owner)

        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        // The touch goes to the inner icon_container of the toolbar's notifications icon, not to
        // the KinToolbarIconView itself.
        touch(home.findViewById<KinToolbarIconView>(R.id.toolbar_ic_notifications_iv).findViewById(R.id.icon_container))
        runUntil(home, 20_000) { shows(home, "Jonas") }
        // Walks up from the matching label to its ancestor with id main_container, the row's root,
        // and touches that row view.
        var row = home.textView("Jonas")!! as android.view.View
        while (row.id != R.id.main_container) row = row.parent as android.view.View
        touch(row)

        runUntil(home, 20_000) { home.detailsShown() }
        // The notifications are read back from the server after the tap. single fails unless
        // exactly one is of type NEW_FAMILY_MEMBER, and that one must be both read and
        // acknowledged.
        val notifications = io { koin<NotificationUsecase>().invokeGet(owner.token, owner.spaceId, 30, 0).data() }
        val joined = notifications.single { it.type == "NEW_FAMILY_MEMBER" }
        assertTrue(joined.read && joined.acknowledged)
        screen.leave()
    }

    /**
     * Looks through every fragment manager down the tree and takes the first NotificationsFragment
     * found. It returns that fragment's recycler, or null while the fragment or its view is
     * absent.
     */
    private fun HomeActivity.notificationsList(): RecyclerView? {
        fun find(fm: FragmentManager): NotificationsFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? NotificationsFragment ?: find(it.childFragmentManager) }
        return find(supportFragmentManager)?.view?.findViewById(R.id.recycler)
    }

    /** The texts of the list's row at [position], once it is laid out. */
    private fun rowText(list: RecyclerView, position: Int): String? {
        // Joins the texts of all descendant TextViews, depth-first, with spaces; views that are
        // neither text nor group add an empty string.
        fun texts(view: View): String = when (view) {
            is TextView -> view.text.toString()
            is ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }
            else -> ""
        }
        // Null while the row at position is not laid out, so callers poll it inside runUntil.
        return list.findViewHolderForAdapterPosition(position)?.itemView?.let(::texts)
    }

    /** Scrolling down to the end of a full page of notifications loads the older ones, listed below the newer. */
    @Test
    fun olderNotificationsLoadBelowTheNewerOnesOnScrollingDown() {
        val owner = spaceOwner("Olga")
        val jonas = joiner(owner, "Jonas")
        resume(owner)
        // 35 renames give Jonas 35 notifications: a page of 30, newest first, and 5 older ones.
        (1..35).forEach {
            io { koin<UpdateFamilyNameUsecase>()("Renamed %02d".format(it)).data() }
            Thread.sleep(5)
        }
        resume(jonas)

        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        touch(home.findViewById<KinToolbarIconView>(R.id.toolbar_ic_notifications_iv).findViewById(R.id.icon_container))
        // Row 0 must show the newest rename, "Renamed 35", which confirms the first page is loaded
        // newest first.
        runUntil(home, 20_000) { home.notificationsList()?.let { rowText(it, 0) }?.contains("Renamed 35") == true }
        val list = home.notificationsList()!!
        // The user scrolls down to the end of the list, and on once the older ones are in.
        runUntil(home, 20_000) {
            // Each pass scrolls one screen height. The loop ends only when the last adapter
            // position holds "Renamed 01", the oldest item, which arrives with the second page.
            list.scrollBy(0, list.height)
            rowText(list, list.adapter!!.itemCount - 1)?.contains("Renamed 01") == true
        }
        // 30 from the first page plus 5 from the second gives exactly 35, so no item is duplicated
        // or lost across the pages.
        assertEquals(35, list.adapter!!.itemCount)
        screen.leave()
    }

    /** A Kin push becomes a system notification; its tap opens Home on the post it names. */
    @Test
    fun kinPushShowsNotificationWhoseTapOpensThePost() {
        val owner = spaceOwner()
        io { koin<CreatePostInServerUsecase>()("Pushed post", emptyList(), MediaItemsModel(emptyList())) }
        val post = io { koin<PostRepository>().getStandardPostsPaginated(10, 0).data().first { it.content == "Pushed post" } }
        // The Kin fields name the push type, the post and the space. The gcm.n.* keys are the
        // Firebase notification-payload keys that RemoteMessage reads.
        val push = Bundle().apply {
            putString("_type", "NEW_POST")
            putString("posterName", "Owner Tester")
            putString("familyName", "Space")
            putString("postId", post.id)
            putString("familyUuid", owner.spaceId)
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New post")
            putString("gcm.n.body", "Owner Tester posted")
        }

        // The service is created by Robolectric and called directly, so no Firebase delivery takes
        // part.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(push))

        // single asserts exactly one notification. savedIntent exposes the Intent wrapped in its
        // PendingIntent so that Intent can be replayed as the launch intent.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component?.className)
        val screen = Robolectric.buildActivity(HomeActivity::class.java, tap).setup()
        val home = screen.get()
        runUntil(home, 20_000) { home.detailsShown() && shows(home, "Pushed post") }
        screen.leave()
    }

    /** Two Kin pushes of different types are shown; a tap on the older one opens the post it names, not the newer one's. */
    @Test
    fun olderKinPushTapOpensItsOwnPost() {
        val owner = spaceOwner()
        io { koin<CreatePostInServerUsecase>()("Older pushed post", emptyList(), MediaItemsModel(emptyList())) }
        io { koin<CreatePostInServerUsecase>()("Newer reacted post", emptyList(), MediaItemsModel(emptyList())) }
        val posts = io { koin<PostRepository>().getStandardPostsPaginated(10, 0).data() }
        val older = posts.first { it.content == "Older pushed post" }
        val newer = posts.first { it.content == "Newer reacted post" }
        // One service instance receives both pushes, so the test sees whether the second push
        // affects the first notification's target.
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("_type", "NEW_POST")
            putString("posterName", "Owner Tester")
            putString("familyName", "Space")
            putString("postId", older.id)
            putString("familyUuid", owner.spaceId)
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New post")
        }))
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("_type", "REACTED_TO_POST")
            putString("familyName", "Space")
            putString("postId", newer.id)
            putString("familyUuid", owner.spaceId)
            putString("reaction", "partying_face")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New reaction")
        }))

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(2, shown.size)
        // The notification is picked by the android.title extra, which holds the older push's
        // gcm.n.title. detailsShow checks only the details screen, so the newer post shown
        // elsewhere cannot satisfy the wait.
        val tap = shadowOf(shown.single { it.extras.getString("android.title") == "New post" }.contentIntent).savedIntent
        val screen = Robolectric.buildActivity(HomeActivity::class.java, tap).setup()
        val home = screen.get()
        runUntil(home, 20_000) { home.detailsShow("Older pushed post") }
        screen.leave()
    }

    /** A chat push becomes a system notification; its tap opens that chat in the messages tab. */
    @Test
    fun chatPushShowsNotificationWhoseTapOpensTheChat() {
        val owner = spaceOwner("Olga")
        joiner(owner, "Jonas")
        val channelUrl = io { koin<CreateChannelUsecase>()(null, listOf(owner.userId), null).data() }
        val message = io { koin<SendbirdSendTextMessageUsecase>()(channelUrl, "Hi Olga, lunch?").data() }
        resume(owner)
        val push = Bundle().apply {
            // The sendbird key carries a JSON string with the channel url, the id of the message
            // just sent and a push title; the message key carries the shown text.
            putString("sendbird", """{"channel":{"channel_url":"$channelUrl"},"message_id":${message.messageId},"push_title":"Jonas"}""")
            putString("message", "Jonas: Hi Olga, lunch?")
        }

        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(push))

        // Here the notification is polled for; the Kin-push tests read the notifications right
        // after the call.
        runUntil(10_000) { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val screen = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        val home = screen.get()
        runUntil(home, 20_000) { shows(home, "Hi Olga, lunch?") }
        screen.leave()
    }

    /** A new push token is kept on the device and registered with the backend for the signed-in account. */
    @Test
    fun newPushTokenIsStoredAndRegistered() {
        signUp("Tina")
        // A CopyOnWriteArrayList, so log lines added from other threads are collected without
        // concurrent-modification errors while the test polls.
        val logged = java.util.concurrent.CopyOnWriteArrayList<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Only messages tagged PUSH_NOTIFICATIONS are kept.
                if (tag == "PUSH_NOTIFICATIONS") logged.add(message)
            }
        })
        try {
            Robolectric.buildService(FCMService::class.java).create().get().onNewToken("fcm-token-1")
            runUntil(15_000) { logged.isNotEmpty() }
            // Exactly one such line, "register, success", must be logged, and the token must also
            // be kept on the device.
            assertEquals(listOf("register, success"), logged.toList())
            assertEquals("fcm-token-1", io { koin<TokenRepository>().getFCMToken() })
        } finally {
            // uprootAll removes every planted tree, not only this one, so no tree carries over
            // into later tests.
            Timber.uprootAll()
        }
    }

    /** A Kin push that lacks a field of its type shows nothing, and the service carries on. */
    @Test
    fun malformedKinPushShowsNothing() {
        // This NEW_POST push carries no postId or familyUuid, which the other NEW_POST pushes set.
        val push = Bundle().apply {
            putString("_type", "NEW_POST")
            putString("posterName", "Owner Tester")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New post")
        }

        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(push))

        // Reaching this assertion also shows that onMessageReceived returned without throwing.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    /** With no one signed in, a new push token is kept on the device for later but not registered. */
    @Test
    fun newPushTokenWhileSignedOutIsOnlyKept() {
        val logged = java.util.concurrent.CopyOnWriteArrayList<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (tag == "PUSH_NOTIFICATIONS") logged.add(message)
            }
        })
        try {
            Robolectric.buildService(FCMService::class.java).create().get().onNewToken("fcm-token-2")
            // The wait is on the stored token rather than the log, since nothing should be logged
            // while signed out. The log is checked only after the token is in.
            runUntil(15_000) { io { koin<TokenRepository>().getFCMToken() } == "fcm-token-2" }
            assertTrue(logged.isEmpty())
        } finally {
            Timber.uprootAll()
        }
    }
}
