/*
 * Builds a PostFragmentViewModel from scope bindings alone: the saved state handle, dispatchers,
 * the post and family use cases, the sync and replay services, the string manager and the error
 * mapper. Two dependencies are not looked up as bindings: a storyline post loader is constructed
 * around the scoped GetPostsHelper, and a pagination helper comes from
 * PageIndexPaginationHelper.Posts.create().
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.sync.MemberChangeReplay
import family.kin.kin_app.sync.PostChangeReplay
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.ui.home.post.PostFragmentViewModel
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.post.AddReactionToPostUsecase
import family.kin.kin_app.usecase.post.DeletePostUsecase
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.usecase.post.RemoveReactionFromPostUsecase
import family.kin.kin_app.usecase.post.ReportPostUsecase
import family.kin.kin_app.usecase.post.SetPostAsReadUsecase
import family.kin.kin_app.usecase.post.get.GetPostsForStorylineUsecase
import family.kin.kin_app.usecase.post.get.GetPostsHelper
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.StringManager
import family.kin.kinutils.domainutils.pagination.PageIndexPaginationHelper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The definition parameters are never read, so anything a caller passes when resolving this view
 * model has no effect.
 */
public object PostFragmentViewModelFactory : Function2<Scope, DefinitionParameters, PostFragmentViewModel> {
  /**
   * A new GetPostsForStorylineUsecase is constructed on every call, so view models do not share
   * that loader, although they may share the GetPostsHelper it wraps if the scope does. Every
   * lookup passes null for both qualifier and parameters, so each type must have an unqualified
   * binding or the lookup fails.
   */
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): PostFragmentViewModel = PostFragmentViewModel(
    savedStateHandle = scope.get(null,null),
    dispatchersProvider = scope.get(null,null),
    familyUsecase = scope.get<FamilyUsecase>(null,null),
    setPostAsReadUsecase = scope.get<SetPostAsReadUsecase>(null,null),
    deletePostUsecase = scope.get<DeletePostUsecase>(null,null),
    reportPostUsecase = scope.get<ReportPostUsecase>(null,null),
    getCurrentUserUsecase = scope.get<GetCurrentUserUsecase>(null,null),
    getPostUsecase = scope.get<GetPostUsecase>(null,null),
    addReactionToPostUsecase = scope.get<AddReactionToPostUsecase>(null,null),
    removeReactionFromPostUsecase = scope.get<RemoveReactionFromPostUsecase>(null,null),
    syncManager = scope.get<SyncManager>(null,null),
    postChangeReplay = scope.get<PostChangeReplay>(null,null),
    memberChangeReplay = scope.get<MemberChangeReplay>(null,null),
    stringManager = scope.get<StringManager>(null,null),
    errorMapper = scope.get<ErrorMapper>(null,null),
    getPostsUsecaseInterface = GetPostsForStorylineUsecase(getPostsHelper = scope.get<GetPostsHelper>(null,null)),
    paginationHelper = PageIndexPaginationHelper.Posts.create()
  )
}
