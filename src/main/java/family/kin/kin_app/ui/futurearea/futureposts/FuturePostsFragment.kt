/*
 * Shows a list of future posts from a saved-state view model and turns its one-shot events into
 * navigation or error dialogs. The adapter is built lazily on the first content emission, and
 * adapter callbacks and bottom-sheet edit or delete actions are passed back to the view model or
 * to fragment navigation. While a view exists the fragment also listens to SyncManager, so a
 * finished media upload triggers a re-fetch of that post. A companion flag lets other code request
 * a full reload, which is applied once on the next onStart.
 */
package family.kin.kin_app.ui.futurearea.futureposts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentFuturePostsBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.ui.common.bottomsheetoverflowdisplayfuturepost.BottomSheetOverflowDisplayFuturePost
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import family.kin.kin_app.ui.post.EditFuturePostFunctionalityFragment
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.dialog.KinDialogManager
import family.kin.kinuikit.extensions.setColorSchemeColorsAttr
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class FuturePostsFragment : ScopeFragment(), BottomSheetOverflowDisplayFuturePost.Listener, SyncManager.Listener {

    private val futurePostFragmentViewModel: FuturePostsFragmentViewModel by stateViewModel()
    /**
     * Nulled in onDestroyView, so every access uses safe calls and anything that touches it after
     * the view is gone does nothing.
     */
    private var _binding: FragmentFuturePostsBinding? = null
    /**
     * Created on the first Content emission and dropped together with the view, so a recreated
     * view gets a fresh adapter attached to its new RecyclerView.
     */
    private var adapter: AdapterFuturePosts? = null
    companion object {
        // Set from outside to force a reload on the next onStart
        var isRequiresRefresh = false

        fun newInstance(): FuturePostsFragment = FuturePostsFragment()
    }

    private val syncManager: SyncManager by inject()
    private val uiErrorHandler: UiErrorHandler by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFuturePostsBinding.inflate(inflater, container, false)
        // Registered here and removed in onDestroyView, so sync emissions are handled only while a
        // view exists.
        syncManager.putListener(this)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        futurePostFragmentViewModel.contentUiModel.observe(
            viewLifecycleOwner,
            { updateUiContent(it) })

        futurePostFragmentViewModel.eventModelLiveData.observe(
            viewLifecycleOwner,
            { event -> event.contentIfNotHandled?.let { onEvent(it) } })
        _binding?.swipeRefreshLayout?.setColorSchemeColorsAttr(activity)
        // Pull-to-refresh clears and reloads; the spinner is stopped when the next content model
        // arrives.
        _binding?.swipeRefreshLayout?.setOnRefreshListener { futurePostFragmentViewModel.clearAndRefresh() }
    }

    private fun updateUiContent(model: FuturePostsFragmentViewModel.ContentUiModel) {
        // Stopped before the branch, so any content model, including ones that fall into the early
        // return, ends the refresh spinner.
        _binding?.swipeRefreshLayout?.isRefreshing = false

        when (model) {
            is FuturePostsFragmentViewModel.ContentUiModel.Content -> {
                //show updated list
                val separatorView = _binding?.separatorView
                if (futurePostFragmentViewModel.isTopSeparatorHidden()) {
                    separatorView?.visibility = View.GONE
                } else {
                    separatorView?.visibility = View.VISIBLE
                }
                // Only the first Content emission wires the callbacks; later emissions just
                // replace modelList on the existing adapter.
                if (adapter == null) {
                    //create
                    this.adapter =
                        AdapterFuturePosts(futurePostFragmentViewModel.LIMIT,
                            onTagClicked = futurePostFragmentViewModel::onTagClicked,
                            onUpgradeNowClicked = { futurePostFragmentViewModel.onUpgradeNowClicked(activity) },
                            onMediaImageClicked = { postId, mediaId ->
                                futurePostFragmentViewModel.onMediaClicked(activity, postId, mediaId)
                            },

                            onOverflowIconClicked = {
                                futurePostFragmentViewModel.onOverFlowItemClicked(this, it)
                            },
                            onEndOfRecyclerReached = { futurePostFragmentViewModel.getItems() })
                    _binding?.recyclerView?.adapter = this@FuturePostsFragment.adapter
                    _binding?.recyclerView?.setHasFixedSize(true)
                }
                adapter?.modelList = model.listOfItems

                // An empty list hides the whole SwipeRefreshLayout in favour of the placeholder,
                // so pull-to-refresh is unreachable until a non-empty list shows it again.
                if (model.listOfItems.isEmpty()) {
                    //show empty state
                    _binding?.swipeRefreshLayout?.visibility = View.GONE
                    _binding?.emptyContentPlaceholder?.visibility = View.VISIBLE
                } else {
                    _binding?.swipeRefreshLayout?.visibility = View.VISIBLE
                    _binding?.emptyContentPlaceholder?.visibility = View.GONE
                }
            }
            else -> return
        }
    }

    private fun onEvent(eventModel: FuturePostsFragmentViewModel.EventModel) {
        when (eventModel) {
            is FuturePostsFragmentViewModel.EventModel.OnTagCurrentUserClicked -> {
                (activity as? HomeActivity)?.onCurrentUserTagClicked()
            }

            is FuturePostsFragmentViewModel.EventModel.OnTagFamilyMemberClicked -> {
                val fragment =
                    MemberPostDetailsFunctionalityFragment.newInstanceFromTag(
                        eventModel.memberId,
                        null
                    )
                activity?.supportFragmentManager?.replaceFragment(
                    R.id.manual_navigation_fragment,
                    fragment,
                    addToBackStack = true
                )
            }


            is FuturePostsFragmentViewModel.EventModel.Error -> {
                // The progress HUD is hidden first so it does not stay on screen behind the error
                // dialog.
                AlertManager.hideProgressHud()
                uiErrorHandler.handle(activity, eventModel.errorDomainModel)
            }
            is FuturePostsFragmentViewModel.EventModel.ErrorResource -> {
                AlertManager.hideProgressHud()
                Common.showDialogForError(activity, eventModel.resource)
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // The flag lives in the companion and outlives any one instance; resetting it after use
        // means each request causes exactly one reload.
        if (isRequiresRefresh) {
            futurePostFragmentViewModel.clearAndRefresh()
            isRequiresRefresh = false
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared along with the binding so the next view builds its own adapter
        // instead of reusing one tied to a destroyed RecyclerView.
        adapter = null
        syncManager.removeListener(this)
        _binding = null
    }

    override fun onSyncManagerEmission(response: SyncManager.ItemProcessingResponse) {
        when (response) {
            is SyncManager.ItemProcessingResponse.SuccessAllMediaUploaded -> {
                // Only a completed media upload is acted on: the post is fetched again by id, and
                // its future flag is passed along.
                futurePostFragmentViewModel.getPostByIdFromServer(response.postId, response.isFuture)
            }
            else -> {}
        }
    }

    override fun onEditClicked(post: PostMobileModel) {
        // The edit screen replaces the manual navigation container and is added to the back stack,
        // so Back returns here; the view model's uuidGenerator and nonFatalLogger are handed to
        // it.
        activity?.supportFragmentManager?.replaceFragment(
            R.id.manual_navigation_fragment,
            EditFuturePostFunctionalityFragment.newInstance(
                post,
                futurePostFragmentViewModel.uuidGenerator, futurePostFragmentViewModel.nonFatalLogger
            ),
            addToBackStack = true
        )
    }

    override fun onDeleteClicked(post: PostMobileModel) {
        KinDialogManager.showConfirmDeleteFuturePostDialog(
            activity
        ) {
            // Deletion runs only from the confirm callback of the dialog, never directly from the
            // click.
            futurePostFragmentViewModel.onDeleteClicked(post)
        }
    }
}
