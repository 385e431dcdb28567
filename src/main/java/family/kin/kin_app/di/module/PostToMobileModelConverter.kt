/*
 * Function object that turns a Post into a PostMobileModel through toMobileModel, fetching Gson
 * from the held Koin scope on every invocation.
 */
package family.kin.kin_app.di.module

import com.google.gson.Gson
import family.kin.kin_app.responses.Post
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.toMobileModel
import org.koin.core.scope.Scope

internal class PostToMobileModelConverter(private val scope: Scope) : (Post) -> PostMobileModel {
    override fun invoke(post: Post): PostMobileModel {
        return post.toMobileModel(scope.get<Gson>())
    }
}
