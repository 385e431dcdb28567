/*
 * Registers the search-result view model in a Koin scope. The caller supplies the search request
 * as a JSON string inside the InitDTO, which is parsed back into a SearchServerRequestModel and
 * built into a per-view-model posts-for-search use case, alongside a page-index pagination helper.
 */
package family.kin.kin_app.di.module

import com.google.gson.GsonBuilder

import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.ui.search.SearchResultFragment
import family.kin.kin_app.ui.search.SearchResultFragmentViewModel
import family.kin.kin_app.usecase.post.get.GetPostsForSearchUsecase
import family.kin.kin_app.usecase.post.get.GetPostsHelper
import family.kin.kinutils.domainutils.pagination.PageIndexPaginationHelper

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object SearchResultViewModelDefinition : (ScopeDSL) -> Unit {
    override fun invoke(dsl: ScopeDSL) {
        // Only the SearchResult variant of InitDTO is accepted here; any other subtype makes the
        // cast throw ClassCastException during creation.
        dsl.viewModel { (initDTO: SearchResultFragment.InitDTO) ->
            val searchServerRequestModelStringified = (initDTO as SearchResultFragment.InitDTO.SearchResult).searchServerRequestModelStringified

            // A new Gson instance is built each time this view model is created.
            val gson = GsonBuilder()
                .serializeNulls()
                .create()
            // JSON keys are mapped onto SearchServerRequestModel fields; malformed JSON makes Gson
            // throw JsonSyntaxException here, failing the view model's creation.
            val data = gson.fromJson(searchServerRequestModelStringified, SearchServerRequestModel::class.java)

            // The search use case is built by hand rather than resolved because it carries this
            // request's data; the shared GetPostsHelper still comes from the scope, and
            // PageIndexPaginationHelper.Posts.create() is called once per view model.
            SearchResultFragmentViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get<GetPostsHelper>().let { getPostsHelper ->
                    GetPostsForSearchUsecase(getPostsHelper, data)
                },
                PageIndexPaginationHelper.Posts.create()
            )
        }
    }
}
