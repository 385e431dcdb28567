/*
 * Checks emoji reactions on PostFixture's post: giving a reaction from the emoji bar over Home and
 * taking it back, and reading who reacted in the reactions sheet. Reactions are set up by tapping
 * through the UI or straight through AddReactionToPostUsecase, then compared with what
 * GetPostReactionsUsecase returns and with the counters on screen. Both helpers wait for the bar
 * or the sheet to be closed before they open it, so each can be called twice on the same Home.
 */
package family.kin.kin_app.jobs.comments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.usecase.post.AddReactionToPostUsecase
import family.kin.kin_app.usecase.post.GetPostReactionsUsecase
import family.kin.kinuikit.customview.kinemoji.KinEmojiControllerView
import family.kin.kinuikit.customview.kinemoji.KinEmojiTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReactionsTest : PostFixture() {

    /**
     * Pairs each reactor's first name with the reaction key, so comparisons check both who reacted
     * and with what.
     */
    private fun reactions() = call { koin<GetPostReactionsUsecase>()(postId) }.data().map { it.firstName to it.reaction }

    /** Taps the post's emoji button and, on the emoji bar that opens over Home, the bar's second emoji. */
    private fun pickHeartsEmoji(home: HomeActivity) {
        val bar = home.findViewById<KinEmojiControllerView>(R.id.kinEmojiControllerView)
        // Waiting for the bar to be closed keeps a second call from tapping while the previous
        // pick is still closing it.
        runUntil(20_000) { postRow(home) != null && !bar.isStateOpen() }
        tap(postRow(home)!!.findViewById(R.id.kin_emoji_icon))
        runUntil(20_000) { bar.isStateOpen() }
        // The tap goes to the card view inside slot kev_1; the test expects
        // smiling-face-with-hearts from that slot.
        tap(bar.findViewById<View>(R.id.kev_1).findViewById(R.id.card_view))
    }

    @Test
    fun reactToAPostAndTakeTheReactionBack() {
        val home = openHome()

        pickHeartsEmoji(home)
        waitFor(listOf("Cara" to "smiling-face-with-hearts")) { reactions() }
        // The post row's counter shows "1"; the screen is passed so that a timeout dumps Home's
        // views.
        waitFor(listOf("1"), screen = home) { postRow(home)?.findViewById<View>(R.id.emoji_counter_tv)?.let(::texts) }

        // The bar opens with her emoji selected: tapping it again takes the reaction back.
        pickHeartsEmoji(home)
        waitFor(emptyList()) { reactions() }
        // With no reactions left, the counter is hidden rather than showing 0.
        waitFor(View.GONE) { postRow(home)?.findViewById<View>(R.id.emoji_counter_tv)?.visibility }
    }

    /** Opens the sheet of who reacted to the post [id] and returns it once it lists one person. */
    private fun openReactionsSheet(home: HomeActivity, id: String): View {
        // Waiting until no reactions sheet is shown lets this helper run again right after a sheet
        // is closed.
        runUntil(20_000) { postRow(home, id) != null && fragment<DisplayAllEmojisFragment>(home) == null }
        tap(postRow(home, id)!!.findViewById(R.id.next_icon_iv))
        // childCount counts laid-out rows, so 1 means the single reactor's row is on screen.
        runUntil(20_000) { fragment<DisplayAllEmojisFragment>(home)?.view?.findViewById<RecyclerView>(R.id.people_emojis_recyclerView)?.childCount == 1 }
        return fragment<DisplayAllEmojisFragment>(home)!!.requireView()
    }

    @Test
    fun seeWhoReactedToAPost() {
        call { koin<AddReactionToPostUsecase>()(postId, "partying-face") }
        // The second post reuses the first post's random suffix, so newPost can find it by its
        // exact text in this run's space.
        val otherPostId = newPost("Supper ${postText.takeLast(8)}")
        call { koin<AddReactionToPostUsecase>()(otherPostId, "crying-face") }
        val home = openHome()

        val sheet = openReactionsSheet(home, postId)
        assertEquals(listOf("Cara"), texts(sheet.findViewById(R.id.people_emojis_recyclerView)))
        // Each emoji has its own fixed counter view; the test expects partying-face in emojiTv_2.
        val partying = sheet.findViewById<KinEmojiTextView>(R.id.emojiTv_2)
        assertEquals(View.VISIBLE, partying.visibility)
        assertEquals(listOf("1"), texts(partying))

        // Closed, then opened on another post in the same Home: the sheet shows that post's reactions.
        tap(sheet.findViewById(R.id.close_btn))
        val other = openReactionsSheet(home, otherPostId)
        // A count on emojiTv_5 shows the sheet loaded the other post's reactions instead of
        // keeping the first post's.
        assertEquals(listOf("1"), texts(other.findViewById(R.id.emojiTv_5)))
    }

    @Test
    fun theSheetShowsOnlyTheReactionsGiven() {
        call { koin<AddReactionToPostUsecase>()(postId, "face-with-tears-of-joy") }
        val sheet = openReactionsSheet(openHome(), postId)

        val counters = listOf(R.id.emojiTv_0, R.id.emojiTv_1, R.id.emojiTv_2, R.id.emojiTv_3, R.id.emojiTv_4, R.id.emojiTv_5)
        // Only counters with at least one reaction stay visible; with a single
        // face-with-tears-of-joy reaction, only emojiTv_3 should.
        val shown = counters.filter { sheet.findViewById<View>(it).visibility == View.VISIBLE }
        // Comparing resource entry names makes a failure list the visible ids by name.
        assertEquals(listOf("emojiTv_3"), shown.map(sheet.resources::getResourceEntryName))
    }
}
