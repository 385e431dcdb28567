package family.kin.kin_app.jobs.posts

import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.TestHost
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorylineTest : SpaceTest() {

    @Test
    fun browseShowsTheSpacePosts() {
        call { koin<CreatePostInServerUsecase>()("Hello storyline", emptyList(), MediaItemsModel(emptyList())) }
        val home = TestHost.settle(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        val posts = home.findViewById<RecyclerView>(R.id.recycler_posts)
        assertTrue("${posts.adapter?.itemCount} ${posts.width}x${posts.height} ${posts.visibility} ${posts.isAttachedToWindow} ${posts.childCount} ${texts(home.window.decorView)}", "Hello storyline" in texts(posts))
    }
}
