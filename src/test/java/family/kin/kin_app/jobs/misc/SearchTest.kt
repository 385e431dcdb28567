/*
 * Drives the search filter screen under Robolectric against the backend that the app's Koin use
 * cases reach. Each test signs up a fresh space owner and creates posts containing a random word,
 * so only that test's posts can match. It then types the word into the query field and waits for
 * the count on the search button. Picker screens never run: their result is handed back to the
 * filter with receiveResult, carrying a "text" extra. The count arrives asynchronously, so every
 * check polls with a timeout.
 */
package family.kin.kin_app.jobs.misc

import family.kin.kin_app.touch
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.ui.search.SearchFilterActivity
import family.kin.kin_app.ui.search.SearchResultActivity
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTest() {

    /** Search posts: a query counts the matching posts on the button, which opens the results. */
    @Test
    fun searchCountsAndShowsMatchingPosts() {
        spaceOwner()
        // Six random characters make the word unique, so only posts made in this test contain it.
        val word = "kite${UUID.randomUUID().toString().take(6)}"
        // io runs the suspend use case on another thread and blocks until it returns, so the post
        // exists before the query is typed.
        io { koin<CreatePostInServerUsecase>()("Flying a $word today", emptyList(), MediaItemsModel(emptyList())) }
        io { koin<CreatePostInServerUsecase>()("Nothing to find here", emptyList(), MediaItemsModel(emptyList())) }

        val filter = Robolectric.buildActivity(SearchFilterActivity::class.java).setup().get()
        val button = filter.findViewById<Button>(R.id.btnSearch)
        filter.findViewById<EditText>(R.id.txtSearchQuery).setText(word)
        // Only the first post contains the word, so once the count arrives it must be 1; the later
        // tests show a count of 0 leaves the button disabled.
        runUntil(15_000) { button.isEnabled }
        assertEquals("Show 1 post", button.text.toString())

        touch(button)
        // Under Robolectric the touch only records the intent the filter starts. It is taken here
        // and used to build the results screen, so that screen receives whatever search request
        // the filter put in it.
        val next = shadowOf(filter).nextStartedActivity
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, next).setup().get()
        // The overload taking the screen prints its view tree if the wait fails with an
        // IllegalStateException.
        runUntil(results, 15_000) { shows(results, "Flying a $word today") }
    }

    /** Picking a year also picks its decade, and the count is then of the posts posted in that year. */
    @Test
    fun pickedYearSetsItsDecadeAndNarrowsTheCount() {
        spaceOwner()
        val word = "sled${UUID.randomUUID().toString().take(6)}"
        io { koin<CreatePostInServerUsecase>()("A $word ride", emptyList(), MediaItemsModel(emptyList())) }
        val filter = Robolectric.buildActivity(SearchFilterActivity::class.java).setup().get()
        val button = filter.findViewById<Button>(R.id.btnSearch)
        filter.findViewById<EditText>(R.id.txtSearchQuery).setText(word)
        runUntil(15_000) { button.isEnabled }

        touch(filter.findViewById<View>(R.id.layoutYear))
        // The picker's OK result with text 1985 is delivered straight to the filter, as if the
        // user had chosen that year.
        shadowOf(filter).receiveResult(shadowOf(filter).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("text", "1985"))

        // 1985 falls in the 1980s, so the decade field fills from the year. The post was created
        // today, so it lies outside that year and the count drops to 0.
        assertEquals("1980s", filter.findViewById<TextView>(R.id.txtDecade).text.toString())
        runUntil(15_000) { button.text.toString() == "Show 0 posts" }
        assertFalse(button.isEnabled)
    }

    /** Clearing the decade in its picker drops it from the search too: the count is again of all matching posts. */
    @Test
    fun clearedDecadeNoLongerNarrowsTheCount() {
        spaceOwner()
        val word = "kayak${UUID.randomUUID().toString().take(6)}"
        io { koin<CreatePostInServerUsecase>()("A $word trip", emptyList(), MediaItemsModel(emptyList())) }
        val filter = Robolectric.buildActivity(SearchFilterActivity::class.java).setup().get()
        val button = filter.findViewById<Button>(R.id.btnSearch)
        filter.findViewById<EditText>(R.id.txtSearchQuery).setText(word)
        runUntil(15_000) { button.text.toString() == "Show 1 post" }

        touch(filter.findViewById<View>(R.id.layoutDecade))
        shadowOf(filter).receiveResult(shadowOf(filter).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("text", "1980s"))
        // The decade alone already excludes a post created now.
        runUntil(15_000) { button.text.toString() == "Show 0 posts" }

        touch(filter.findViewById<View>(R.id.layoutDecade))
        // An OK result with empty text clears the decade, and the count goes back to the one
        // matching post.
        shadowOf(filter).receiveResult(shadowOf(filter).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("text", ""))
        runUntil(15_000) { button.text.toString() == "Show 1 post" }
    }

    /** The filter's chips change the request: a text post of mine is no photo, is not tagged, and has no media date. */
    @Test
    fun filterChipsChangeTheCount() {
        spaceOwner()
        val word = "hike${UUID.randomUUID().toString().take(6)}"
        io { koin<CreatePostInServerUsecase>()("A $word", emptyList(), MediaItemsModel(emptyList())) }
        val filter = Robolectric.buildActivity(SearchFilterActivity::class.java).setup().get()
        val button = filter.findViewById<Button>(R.id.btnSearch)
        // Polls until the button shows exactly this text; every step below checks the count this
        // way.
        fun count(text: String) = runUntil(15_000) { button.text.toString() == text }
        filter.findViewById<EditText>(R.id.txtSearchQuery).setText(word)
        count("Show 1 post")

        // The text post has no media, so the photos chip gives 0; the second touch deselects it
        // before the next case.
        touch(filter.findViewById(R.id.chipPhotos))
        count("Show 0 posts")
        touch(filter.findViewById(R.id.chipPhotos))
        // Selecting the signed-in member keeps the count at 1, because that member wrote the post.
        touch(filter.findViewById<RecyclerView>(R.id.recyclerMember).getChildAt(0)) // me, listed first
        count("Show 1 post")
        // The post has no tags, so requiring tagged posts gives 0.
        touch(filter.findViewById(R.id.chipTagged))
        count("Show 0 posts")
        // The posted chip makes the year filter apply to the posting date; picking the current
        // year brings the post back.
        touch(filter.findViewById(R.id.chipPosted))
        touch(filter.findViewById(R.id.layoutYear))
        shadowOf(filter).receiveResult(shadowOf(filter).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("text", "${LocalDate.now().year}"))
        count("Show 1 post")
        // A text-only post has no media date, so switching the year to apply to media dates gives
        // 0 again.
        touch(filter.findViewById(R.id.chipMediaDate))
        count("Show 0 posts")
    }
}
