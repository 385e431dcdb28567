/*
 * Shows a member profile or a post detail screen inside a child container, starting from a member
 * id or a post id stored in the arguments. The start parameter goes to the view model, which sends
 * an event holding a member or post model, and onEvent pushes the matching child fragment. Child
 * fragments report taps through the listener callbacks, which push more screens onto the child
 * back stack. Going back pops that stack until one entry is left; the next back tells the host
 * activity the flow is finished. Error events go to UiErrorHandler, and progress updates are
 * ignored.
 */
package family.kin.kin_app.ui.memberdetails

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentInviteYoungFunctionalityBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.home.MemberProfileFragment
import family.kin.kin_app.ui.home.PostDetailsFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.NavBackManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

/**
 * Arguments key for the InitDTO; written by both factory methods and read when the view model is
 * created.
 */
private const val ARG_INIT_DTO = "key_init_DTO"

class MemberPostDetailsFunctionalityFragment : ScopeFragment(),
    PostDetailsFragment.FunctionalityListener,
    MemberProfileFragment.FunctionalityListener,
    EditFamilyMemberProfileFragment.Listener,
    NavBackManager {

    /**
     * Start parameters stored in the fragment arguments and handed to the view model.
     */
    sealed class InitDTO : Parcelable {
        @Parcelize
        class Member(val memberId: String, val extraAction: String?) : InitDTO()
        @Parcelize
        class Post(val postId: String, val extraAction: String?) : InitDTO()
    }

    companion object {
        /**
         * Starts the flow on a member, storing a Member start parameter; extraAction is optional.
         */
        fun newInstanceFromTag(memberId: String, extraAction: String?) =
            MemberPostDetailsFunctionalityFragment().withArguments {
                putParcelable(ARG_INIT_DTO, InitDTO.Member(memberId, extraAction))
            }

        /**
         * Starts the flow on a post, storing a Post start parameter.
         */
        fun newInstanceFromPost(postId: String, extraAction: String?) =
            MemberPostDetailsFunctionalityFragment().withArguments {
                putParcelable(ARG_INIT_DTO, InitDTO.Post(postId, extraAction))
            }
    }

    private var _binding: FragmentInviteYoungFunctionalityBinding? = null
    private var listener: FunctionalityFinishedListener? = null
    /**
     * The safe cast hands the view model null when the arguments are missing or hold a Parcelable
     * that is not an InitDTO.
     */
    private val memberPostDetailsFragmentViewModel: MemberPostDetailsFunctionalityFragmentViewModel by stateViewModel(state = emptyState()) {
        parametersOf(arguments?.getParcelable<Parcelable>(ARG_INIT_DTO) as? InitDTO)
    }
    private val uiErrorHandler: UiErrorHandler by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The bars are set up here, so they are applied each time the view is recreated.
        _binding = FragmentInviteYoungFunctionalityBinding.inflate(inflater, container, false)
        setUpBars()
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, while the
        // fragment itself may live on.
        memberPostDetailsFragmentViewModel.eventModelLiveData.observe(viewLifecycleOwner, ::onEvent)
        memberPostDetailsFragmentViewModel.isProgressDisplayedLiveData.observe(
            viewLifecycleOwner,
            ::onProgress
        )
        memberPostDetailsFragmentViewModel.errorEventModelLiveData.observe(
            viewLifecycleOwner,
            ::onErrorEvent
        )
    }

    override fun postDetailsFragmentOnTagClicked(memberMobileModel: MemberMobileModel) {
        navigateForward(MemberProfileFragment.newInstance(memberMobileModel))
    }

    /**
     * Deleting or reporting a post leaves its screen; if the post screen was the first one, this
     * ends the whole flow.
     */
    override fun postDetailsFragmentOnPostDeleted(postId: String) {
        navigateBack()
    }

    override fun postDetailsFragmentOnPostReported(postId: String) {
        navigateBack()
    }

    override fun memberProfileFragmentOnTagClicked(memberMobileModel: MemberMobileModel) {
        navigateForward(MemberProfileFragment.newInstance(memberMobileModel))
    }

    override fun memberProfileFragmentOnPostClicked(
        postMobileModel: PostMobileModel,
        loadComments: Boolean
    ) {
        // loadComments set to true becomes ON_GO_TO_COMMENTS_CLICKED; false passes null.
        navigateForward(
            PostDetailsFragment.newInstanceInitDTO(
                PostDetailsFragment.InitDTO(
                    postMobileModel,
                    if (loadComments) PostDetailsFragment.InitDTO.ON_GO_TO_COMMENTS_CLICKED
                    else null
                )
            ))
    }

    override fun memberProfileFragmentOnEditButtonClicked(memberId: String, accountType: Int) {
        navigateForward(
            EditFamilyMemberProfileFragment.newInstance(
                EditFamilyMemberProfileFragment.InitDTO(
                    memberId,
                    accountType
                )
            )
        )
    }

    override fun updateMemberProfile() {

    }

    private fun onEvent(event: Event<MemberPostDetailsFunctionalityFragmentViewModel.EventModel>) {
        // contentIfNotHandled gives null for an event already handled, so a redelivered start
        // event does not push the first screen again.
        event.contentIfNotHandled?.also { model ->
            when (model) {
                is MemberPostDetailsFunctionalityFragmentViewModel.EventModel.InitMember ->
                    navigateForward(
                        MemberProfileFragment.newInstance(
                            model.member,
                            model.extraAction
                        )
                    )
                is MemberPostDetailsFunctionalityFragmentViewModel.EventModel.InitPost -> {
                    navigateForward(
                        PostDetailsFragment.newInstanceInitDTO(
                            PostDetailsFragment.InitDTO(
                                model.post,
                                model.extraAction
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * A null result or any ErrorEventModel other than ErrorEvent is ignored.
     */
    private fun onErrorEvent(eventModel: Event<ErrorEventModel>) {
        when (val event = eventModel.contentIfNotHandled) {
            is ErrorEventModel.ErrorEvent ->
                uiErrorHandler.handle(activity, event.errorDomainModel)
            else -> {}
        }
    }

    private fun onProgress(isDisplayed: Boolean) {
        // No progress indicator in this container.
    }

    /**
     * Every screen replaces the content of manual_navigation_fragment in the child manager.
     * Because addToBackStack defaults to true, even the first screen adds a back stack entry,
     * which navigateBack relies on.
     */
    private fun navigateForward(
        fragment: Fragment,
        addToBackStack: Boolean = true
    ) {
        childFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment, fragment, addToBackStack
        )
    }

    /**
     * If the host activity is not a BarsActivity, the bars are left unchanged.
     */
    private fun setUpBars() {
        ((activity as? BarsActivity) ?: return)
            .setUpBars(CoreBarsModel.UiBarsModel.createToolbarOnlyBackButtonModel(false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is not safe: a host that does not implement FunctionalityFinishedListener makes
        // this throw a ClassCastException.
        listener = (context as FunctionalityFinishedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so a destroyed fragment keeps no reference to the activity.
        listener = null
    }

    override fun navigateBack() {
        // One entry means only the first screen is left, and popping it would leave an empty
        // container, so the host finishes the flow instead. Example: starting on a member gives
        // count 1, and tapping a post makes it 2. Back pops to 1, and back again calls
        // onFunctionalityFinished.
        if (childFragmentManager.backStackEntryCount == 1)
            listener?.onFunctionalityFinished(FunctionalityFinishedListener.FunctionalityFinishedModel.MemberPostDetailsFunctionalityFragment)
        else
            childFragmentManager.popBackStack()
    }
}
