package family.kin.kin_app.jobs.chat

import family.kin.kin_app.touch
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.ui.chat.displayallchannels.DisplayAllChannelsFragment
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragment
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import family.kin.kin_app.ui.common.dialog.TextInputDialogFragment
import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragment
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.PlayStoreStandIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.usecase.login.SignUpWithEmailPasswordUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameAndLastNameUsecase
import family.kin.kinuikit.customview.KinTextButtonWithIconView
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The chat tests' setting: one space with a paid plan per test run, bought once by a buyer account through the app's
 * Upgrade screen (the billing stand-in's test hook approves the purchase) and created through the app. In each test
 * the app signs up a new member ("me") who joins the space with its invite code; other members ("peers") act
 * through the backend stand-in's own HTTP routes.
 */
abstract class ChatFixture : AppTest() {

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Runs [block] off the main thread while the main looper runs, and returns its result. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> call(timeoutMs: Long = 20_000, block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        runUntil(timeoutMs) { result.isCompleted }
        return result.getCompleted()
    }

    fun <T> Resource<T>.data(): T = (this as? Resource.Success<T>)?.data ?: throw AssertionError("failed: $this")

    /** The space: its uuid and invite code, made on first use in this JVM. */
    fun space(): Pair<String, String> {
        System.getProperty(SPACE)?.let { return it.substringBefore(' ') to it.substringAfter(' ') }
        signUp("Bea", "Buyer")
        val upgrade = launch(UpgradeActivity::class.java)
        val pager = upgrade.findViewById<ViewPager2>(R.id.viewPager)
        runUntil(20_000) { (pager.adapter?.itemCount ?: 0) >= 3 && upgrade.findViewById<View>(R.id.btnChangePlan).isEnabled }
        pager.currentItem = 2 // the plan with room for every test's members
        PlayStoreStandIn.approveNextPurchase(upgrade)
        tap(upgrade.findViewById(R.id.btnChangePlan))
        runUntil(20_000) { call { koin<GetCurrentUserUsecase>().invokeFromDb() }.data().serviceLevelMobileModel.serviceLevel > 0 }
        val user = call { koin<CreateFamilyWithNameUsecase>()("Chat space") }.data()!!
        val family = user.families.single()
        System.setProperty(SPACE, "${family.id} ${family.inviteCode}")
        signOut()
        return family.id to family.inviteCode!!
    }

    /** Signs out as the app does, so that the next account starts clean (chat connection, local data). */
    fun signOut() {
        call { koin<LogoutUsecase>()() }
    }

    private val started = mutableListOf<ActivityController<*>>()

    /** Starts [activity] as the launcher does; it is closed after the test, as a device closes it. */
    fun <A : Activity> launch(activity: Class<A>): A =
        Robolectric.buildActivity(activity).also { started += it }.setup().visible().get()

    @After
    fun closeActivities() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** Signs up a new account in the app, as the sign-up and names screens do. */
    fun signUp(firstName: String, lastName: String): String {
        val email = "${UUID.randomUUID()}@chat.example"
        val user = call { koin<SignUpWithEmailPasswordUsecase>()(email, "password-1") }.data()
        call { koin<UpdateUserFirstNameAndLastNameUsecase>()(firstName, lastName) }.data()
        call { koin<GetCurrentUserUsecase>().invokeFromServerAndPersist() }.data()
        return user.userId
    }

    /** A new member signed in in the app, in the space; returns the member's id. */
    fun me(): String {
        val (spaceId, code) = space()
        val id = signUp("Mia", "Me")
        call { koin<JoinAFamilyUsecase>()(code) }.data()
        call { koin<FamilyUsecase>().setCurrentFamilyId(spaceId) }
        return id
    }

    /** The app's own session as the backend sees it. */
    fun meOnServer() = Peer(null, call { koin<TokenRepository>().getBearerToken() }.removePrefix("Bearer "))

    /** Opens the app's home screen on the MESSAGES tab. */
    fun openMessages(): HomeActivity {
        val home = launch(HomeActivity::class.java)
        tap(home.findViewById<View>(R.id.messages_bottom_nav_item).findViewById(R.id.item_container))
        return home
    }

    /** Taps a channel of the list by its title and returns the opened chat. */
    fun openChannel(home: HomeActivity, title: String): DisplaySingleChannelFragment {
        tap(row(waitFor<DisplayAllChannelsFragment>(home).requireView(), R.id.recycler, title))
        return waitFor(home)
    }

    /** Taps the message overflow of the bubble that shows [text]. */
    fun openActions(chat: DisplaySingleChannelFragment, text: String) =
        tap(row(chat.requireView(), R.id.recycler, text).findViewById(R.id.actions_button))

    /** The row of the list [recyclerId] in [root] that shows [text], scrolling the list to it, once there is one. */
    fun row(root: View, recyclerId: Int, text: String): View {
        var row: View? = null
        waitUntil({ "no row with \"$text\" in ${root.findViewById<RecyclerView>(recyclerId)?.let { "${it.adapter?.itemCount} items" }}; screen: ${(root.context as? FragmentActivity)?.let(::dump)}" }) {
            val recycler = root.findViewById<RecyclerView>(recyclerId)
            row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { view -> view.texts().any { text in it } }
            if (row == null) {
                if (recycler.canScrollVertically(1)) recycler.scrollBy(0, recycler.height / 2) else recycler.scrollToPosition(0)
            }
            row != null
        }
        return row!!
    }

    /** Renames a group in its settings, through the name dialog. */
    fun rename(settings: GroupSettingsFragment, name: String) {
        tap(settings.requireView().findViewById(R.id.edit_chat_group_name_button))
        val dialog = waitFor<TextInputDialogFragment>(settings.requireActivity())
        dialog.requireView().findViewById<EditText>(R.id.textInputEditText).setText(name)
        tap(dialog.requireView().findViewById(R.id.positive_btn))
        waitUntil({ "name not shown; screen: ${dump(settings.requireActivity())}" }) { name in settings.texts() }
    }

    /** Types [text] into the chat's input and taps its send button. */
    fun write(chat: DisplaySingleChannelFragment, text: String) {
        chat.requireView().findViewById<EditText>(R.id.edit_text).setText(text)
        tap(chat.requireView().findViewById<KinTextButtonWithIconView>(R.id.positive_button_kbwiv).binding.root)
    }

    inline fun <reified F : Fragment> waitFor(activity: FragmentActivity): F {
        var found: F? = null
        waitUntil({ "no ${F::class.simpleName}; screen: ${dump(activity)}" }) {
            found = activity.supportFragmentManager.all().filterIsInstance<F>().lastOrNull { it.isResumed && it.view != null }
            found != null
        }
        return found!!
    }

    /** [runUntil], failing with what [describe] tells of the screen. */
    fun waitUntil(describe: () -> String, timeoutMs: Long = 20_000, done: () -> Boolean) =
        try {
            runUntil(timeoutMs, done)
        } catch (e: IllegalStateException) {
            throw AssertionError(describe(), e)
        }

    fun dump(activity: FragmentActivity): String =
        "${activity::class.simpleName}${if (activity.isFinishing) " (finishing)" else ""} fragments " +
            activity.supportFragmentManager.all().map { "${it::class.simpleName}${if (it.isResumed) "" else "(not resumed)"}" } +
            " texts ${activity.texts()}"

    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Taps as a person does: once the view has its click listener (set when its data is loaded) and no progress
     * overlay covers the screen, and not within the app's double-tap guard (500 ms) of the start or an earlier tap.
     */
    fun tap(view: View) {
        waitUntil({ "nothing listens to ${view.resources.getResourceEntryName(view.id)}, or it stays covered by progress" }) {
            view.hasOnClickListeners() && view.isEnabled && !view.rootView.showsProgress()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(touch(view))
    }

    /** Whether a progress overlay (progress_dialog.xml) is shown in this window. */
    private fun View.showsProgress(): Boolean =
        (id == R.id.rl_progress && isShown) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).showsProgress() })

    fun Fragment.texts(): List<String> = view?.texts().orEmpty()

    /** The texts of the chat's message list (not of its input). */
    fun DisplaySingleChannelFragment.messages(): List<String> = requireView().findViewById<View>(R.id.recycler).texts()

    /** The texts that the screen shows now. */
    fun Activity.texts(): List<String> = window.decorView.texts()

    fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    fun FragmentActivity.waitForText(text: String, timeoutMs: Long = 20_000) =
        waitUntil({ "no \"$text\"; screen: ${dump(this)}" }, timeoutMs) { texts().any { it.contains(text) } }

    /** Another member of the space, who acts through the backend stand-in's HTTP routes. */
    inner class Peer(firstName: String?, session: String? = null) {
        private var bearer = session ?: ""
        val id: String
        private val chatToken by lazy { http("GET", "chat/token?device=android").get("token").asString }

        init {
            if (session == null) {
                bearer = http("POST", "users", mapOf("email" to "${UUID.randomUUID()}@chat.example", "password" to "password-1"))
                    .get("token").asString
            }
            id = http("GET", "users/me").get("id").asString
            if (firstName != null) {
                http("PATCH", "users/$id", mapOf("firstName" to firstName, "lastName" to "Peer"))
                http("POST", "families/join", mapOf("inviteCode" to space().second))
            }
        }

        /** Starts (or finds) a chat with [memberIds] and returns its URL. */
        fun startChat(memberIds: List<String>, name: String? = null): String =
            http("POST", "chat/channel", mapOf("familyId" to space().first, "members" to memberIds, "name" to name))
                .get("channel_url").asString

        /** Sends a text into the channel; returns the message id. */
        fun send(channelUrl: String, text: String): Long =
            http("POST", "sendbird/channels/$channelUrl/messages", mapOf("message" to text), chatToken).get("message_id").asLong

        /** The channel's messages, oldest first, as this member reads them. */
        fun messages(channelUrl: String): List<JsonObject> =
            http("GET", "sendbird/channels/$channelUrl/messages?message_ts=${Long.MAX_VALUE}&prev_limit=100", null, chatToken)
                .getAsJsonArray("messages").map { it.asJsonObject }

        fun futureMessagesUnread(): Int =
            http("GET", "users/me").getAsJsonObject("notificationFlags").getAsJsonObject(space().first).get("fmCount").asInt

        fun channels(): List<JsonObject> =
            http("GET", "sendbird/channels?limit=100", null, chatToken).getAsJsonArray("channels").map { it.asJsonObject }

        fun channel(channelUrl: String): JsonObject = http("GET", "sendbird/channels/$channelUrl", null, chatToken)

        /** Schedules a future message to [memberId] at [time] (ISO UTC). */
        fun sendFutureMessage(memberId: String, text: String, time: String) {
            http("POST", "families/${space().first}/future-message", mapOf("messageBody" to text, "scheduledTime" to time, "memberIds" to listOf(memberId)))
        }

        fun http(method: String, path: String, body: Any? = null, sessionKey: String? = null): JsonObject {
            val request = Request.Builder().url(System.getProperty("kin.api.baseUrl") + path)
                .method(method, body?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) })
            if (sessionKey != null) request.header("Session-Key", sessionKey) else request.header("Authorization", "Bearer $bearer")
            client.newCall(request.build()).execute().use { response ->
                val text = response.body!!.string()
                assertTrue("$method $path: ${response.code} $text", response.isSuccessful)
                return JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
            }
        }
    }

    companion object {
        private const val SPACE = "kin.test.chat.space"
        val client = OkHttpClient()
        val gson = com.google.gson.Gson()
    }
}
