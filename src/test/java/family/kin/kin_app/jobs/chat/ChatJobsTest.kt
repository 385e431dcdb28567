package family.kin.kin_app.jobs.chat

import android.view.View
import family.kin.kin_app.R
import family.kin.kin_app.ui.chat.displayallchannels.DisplayAllChannelsFragment
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** One test per job of the chat area (jobs.md §4.5), each through the app's screens. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : ChatFixture() {

    @Test
    fun sayHiOpensAOneToOneChatWithAGreeting() {
        me()
        val home = openMessages()
        val sayHi = waitFor<DisplayAllChannelsFragment>(home).requireView().findViewById<View>(R.id.say_hi_button)
        waitUntil({ dump(home) }) { sayHi.isShown && sayHi.hasOnClickListeners() }

        tap(sayHi)

        val chat = waitFor<DisplaySingleChannelFragment>(home)
        val greeting = home.getString(R.string.display_all_channels_send_message_hi)
        runUntil(20_000) { greeting in chat.texts() }
    }
}
