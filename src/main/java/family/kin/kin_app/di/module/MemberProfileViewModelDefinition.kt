/*
 * Adds a Koin view model definition for MemberProfileFragmentViewModel that needs a
 * MemberProfileFragment.InitDTO supplied as a parameter when the view model is requested. Shared
 * services are resolved from the scope with get(). The member-bound posts use case, the info text
 * provider and a new pagination helper are built fresh for each view model from that DTO.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.home.MemberProfileFragment
import family.kin.kin_app.ui.home.memberprofile.MemberProfileFragmentViewModel
import family.kin.kin_app.ui.invitev3.textprovider.YoungPersonCanBeInvitedInfoTextProviderImpl
import family.kin.kin_app.usecase.post.get.GetPostsForMemberUsecase
import family.kin.kinutils.domainutils.pagination.PageIndexPaginationHelper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object MemberProfileViewModelDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scopeDSL: ScopeDSL) {
        // The DTO is taken from the first injection parameter, so requesting this view model
        // without one fails. If dto.member.memberId is null, creation throws because of the !!
        // assertion. The same DTO also supplies the initial member model and the extra action.
        scopeDSL.viewModel { (dto: MemberProfileFragment.InitDTO) ->
            MemberProfileFragmentViewModel(
                savedStateHandle = get(),
                dispatchersProvider = get(),
                getCurrentUserUsecase = get(),
                addReactionToPostUsecase = get(),
                removeReactionFromPostUsecase = get(),
                setPostAsReadUsecase = get(),
                deletePostUsecase = get(),
                reportPostUsecase = get(),
                updateFamilyMemberDobUsecase = get(),
                getPostUsecase = get(),
                blockAUserUsecase = get(),
                currentLocalDateTimeProvider = get(),
                familyUsecase = get(),
                stringManager = get(),
                errorMapper = get(),
                currentDateProvider = get(),
                syncManager = get(),
                postChangeReplay = get(),
                memberChangeReplay = get(),
                getPostsUsecaseInterface = GetPostsForMemberUsecase(
                    getPostsHelper = get(),
                    memberId = dto.member.memberId!!
                ),
                youngPersonCanBeInvitedInfoTextProvider = YoungPersonCanBeInvitedInfoTextProviderImpl(
                    stringManager = get()
                ),
                initMemberMobileModel = dto.member,
                extraAction = dto.extraAction,
                paginationHelper = PageIndexPaginationHelper.Posts.create(),
            )
        }
    }
}
