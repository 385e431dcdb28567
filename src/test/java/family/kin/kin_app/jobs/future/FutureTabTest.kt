package family.kin.kin_app.jobs.future

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.TestHost
import family.kin.kin_app.data.api.requestmodel.CreateFutureMessagesRequestModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityViewModel.DataContainer
import family.kin.kin_app.ui.futurearea.FutureAreaFragment
import family.kin.kin_app.ui.futurearea.futureposts.FuturePostsFragment
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.usecase.future.CreateFutureMessagesInServerUsecase
import family.kin.kin_app.usecase.post.CreateFuturePostInServerUsecase
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime
import java.util.UUID

/** The FUTURE tab of Home as the user opens it: the Messages page lists what I scheduled, the Posts page my future posts. */
@RunWith(RobolectricTestRunner::class)
class FutureTabTest : AppTest() {

    private val space = FutureSpace.shared

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFutureTabListsMyScheduledMessagesAndPosts() {
        space.signIn(this, space.admin)
        val ben = space.members[0]
        val message = "See you in spring ${UUID.randomUUID()}"
        val post = "Our new home ${UUID.randomUUID()}"
        val data = DataContainer(
            listOf(ScheduledFutureMessageUiModel.RecipientModel(ben.id, ben.fullName, null)), LocalDateTime.now().plusDays(2), message, "", true
        )
        call { koin<CreateFutureMessagesInServerUsecase>()(CreateFutureMessagesRequestModel.build(data, null)) }.success()
        val date = LocalDateTime.now().plusDays(5)
        call {
            koin<CreateFuturePostInServerUsecase>()(post, emptyList<FamilyMemberDomainModel>(), MediaItemsModel(emptyList()),
                ParcelableLocalDateTime(date.year, date.monthValue, date.dayOfMonth, 12, 0))
        }

        val home = TestHost.settle(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        home.findViewById<View>(R.id.future_bottom_nav_item).performClick()
        runUntil(20_000) { home.findViewById<View?>(R.id.future_messages_recyclerView)?.let { message in texts(it) } == true }
        assertTrue(ben.firstName in texts(home.findViewById(R.id.future_messages_recyclerView)).joinToString())

        home.findViewById<View>(R.id.btnPosts).performClick()
        val postsPage = { (home as HomeActivity).supportFragmentManager.fragments.filterIsInstance<FutureAreaFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<FuturePostsFragment>().single().view }
        runUntil(20_000) { postsPage()?.findViewById<View?>(R.id.recyclerView)?.let { post in texts(it) } == true }
    }
}
