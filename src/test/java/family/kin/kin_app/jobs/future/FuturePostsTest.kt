package family.kin.kin_app.jobs.future

import family.kin.kin_app.AppTest
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.usecase.future.post.DeleteFuturePostUsecase
import family.kin.kin_app.usecase.future.post.GetFuturePostsUsecase
import family.kin.kin_app.usecase.post.CreateFuturePostInServerUsecase
import family.kin.kin_app.usecase.post.EditFuturePostInServerUsecase
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime
import java.util.UUID

/** The future-post jobs of the FUTURE tab's Posts page, through the use cases its screens call. */
@RunWith(RobolectricTestRunner::class)
class FuturePostsTest : AppTest() {

    private val space = FutureSpace.shared
    private val ben get() = space.members[0]

    @Before
    fun signInAdmin() = space.signIn(this, space.admin)

    private val inAWeek = LocalDateTime.now().plusDays(7).let { ParcelableLocalDateTime(it.year, it.monthValue, it.dayOfMonth, 9, 30) }

    private fun schedulePost(text: String) = call {
        koin<CreateFuturePostInServerUsecase>()(text, listOf(FamilyMemberDomainModel(ben.id, ben.fullName, "")), MediaItemsModel(emptyList()), inAWeek)
    }

    private fun myFuturePosts() = call { koin<GetFuturePostsUsecase>()(100, 1) }.success()

    @Test
    fun scheduleAFuturePostAndListIt() {
        val text = "Open in a week ${UUID.randomUUID()}"
        assertTrue(schedulePost(text) is CreateFuturePostInServerUsecase.Response.Success)
        val post = myFuturePosts().single { it.content == text }
        assertTrue(post.future)
        assertEquals(listOf(ben.id), post.taggedUsers.map { it.id })
        assertEquals(inAWeek.toJavaLocalDateTime(), post.scheduledTime)
    }

    @Test
    fun editThenDeleteAFuturePost() {
        val text = "Draft ${UUID.randomUUID()}"
        schedulePost(text)
        val id = myFuturePosts().single { it.content == text }.id
        val later = ParcelableLocalDateTime(inAWeek.year + 1, 1, 2, 10, 0)
        val edited = call { koin<EditFuturePostInServerUsecase>()(id, "$text edited", emptyList(), MediaItemsModel(emptyList()), later) }
        assertTrue(edited is EditFuturePostInServerUsecase.Response.Success)
        val post = myFuturePosts().single { it.id == id }
        assertEquals("$text edited", post.content)
        assertEquals(later.toJavaLocalDateTime(), post.scheduledTime)
        assertTrue(post.taggedUsers.isEmpty())
        call { koin<DeleteFuturePostUsecase>()(id) }.success()
        assertTrue(myFuturePosts().none { it.id == id })
    }
}
