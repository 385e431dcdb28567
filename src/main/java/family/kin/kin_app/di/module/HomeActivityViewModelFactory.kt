/*
 * Builds a HomeActivityViewModel for Koin by resolving each of its constructor dependencies from
 * the scope that requests it. The object has the shape of a Koin definition lambda, taking the
 * scope and the definition parameters, and ScopedViewModelsModule registers it as viewModel {
 * HomeActivityViewModelFactory.invoke(this, it) }. Every dependency is looked up by type alone,
 * with a null qualifier and null parameters. Each of these types therefore needs one unqualified
 * definition reachable from that scope, including the SavedStateHandle.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import family.kin.kin_app.data.repository.MiscellaneousKeysRepository
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.sync.UserAndFamilyChangeReplay
import family.kin.kin_app.ui.home.HomeActivityViewModel
import family.kin.kin_app.usecase.chat.ChatGetLastSeenMessageTimestampUsecase
import family.kin.kin_app.usecase.chat.ChatUpdateLastSeenMessageTimestampUsecase
import family.kin.kin_app.usecase.chat.GetAllChannelsThatBelongToCurrentContextUsecase
import family.kin.kin_app.usecase.chat.GetChannelByChannelUrlUsecase
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase
import family.kin.kin_app.usecase.chat.GetNewConnectionHandlerUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetUserFamiliesUsecase
import family.kin.kin_app.usecase.family.UpdateCurrentFamilyUsecase
import family.kin.kin_app.usecase.googlesignin.GetAndUpdateFCMTokenUsecase
import family.kin.kin_app.usecase.post.GetFirstPostByIdUsecase
import family.kin.kin_app.usecase.post.GetPostAndRelatedCommentsUsecase
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.utility.ValidateAppVersionUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Keeps no state of its own, so this single object can build the view model for any scope that
 * asks for one.
 */
internal object HomeActivityViewModelFactory :
  Function2<Scope, DefinitionParameters, HomeActivityViewModel> {
  /**
   * Builds a new instance on each call. Keeping one instance per screen is left to the view-model
   * store that Koin's viewModel definition hands the result to.
   */
  override fun invoke(
    scope: Scope,
    params: DefinitionParameters
  ): HomeActivityViewModel {
    // Arguments are positional and must follow the constructor's parameter order; since no two
    // share a type, a misordering fails to compile instead of silently swapping values. Kotlin
    // evaluates them left to right, so if, for example, Gson has no definition, the lookup throws
    // there and ErrorModelFactory, UuidGenerator and NonFatalLogger are never resolved.
    return HomeActivityViewModel(
      scope.get<SavedStateHandle>(qualifier = null, parameters = null),
      scope.get<GetUserFamiliesUsecase>(qualifier = null, parameters = null),
      scope.get<UpdateCurrentFamilyUsecase>(qualifier = null, parameters = null),
      scope.get<GetFirstPostByIdUsecase>(qualifier = null, parameters = null),
      scope.get<GetPostUsecase>(qualifier = null, parameters = null),
      scope.get<GetPostAndRelatedCommentsUsecase>(qualifier = null, parameters = null),
      scope.get<GetCurrentUserUsecase>(qualifier = null, parameters = null),
      scope.get<GetAllChannelsThatBelongToCurrentContextUsecase>(qualifier = null, parameters = null),
      scope.get<GetChannelByChannelUrlUsecase>(qualifier = null, parameters = null),
      scope.get<GetNewChannelHandlerUsecase>(qualifier = null, parameters = null),
      scope.get<GetNewConnectionHandlerUsecase>(qualifier = null, parameters = null),
      scope.get<FamilyUsecase>(qualifier = null, parameters = null),
      scope.get<GetAndUpdateFCMTokenUsecase>(qualifier = null, parameters = null),
      scope.get<ChatGetLastSeenMessageTimestampUsecase>(qualifier = null, parameters = null),
      scope.get<ChatUpdateLastSeenMessageTimestampUsecase>(qualifier = null, parameters = null),
      scope.get<ValidateAppVersionUsecase>(qualifier = null, parameters = null),
      scope.get<StringResourcesProvider>(qualifier = null, parameters = null),
      scope.get<UserAndFamilyChangeReplay>(qualifier = null, parameters = null),
      scope.get<MiscellaneousKeysRepository>(qualifier = null, parameters = null),
      scope.get<ErrorMapper>(qualifier = null, parameters = null),
      scope.get<DispatchersProvider>(qualifier = null, parameters = null),
      scope.get<Gson>(qualifier = null, parameters = null),
      scope.get<ErrorModelFactory>(qualifier = null, parameters = null),
      scope.get<UuidGenerator>(qualifier = null, parameters = null),
      scope.get<NonFatalLogger>(qualifier = null, parameters = null)
    )
  }
}
