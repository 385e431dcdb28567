/*
 * Hosts a two-page ViewPager2 that switches between future messages and future posts through two
 * buttons, plus a FAB that opens a creation screen for whichever page is selected. The view model
 * owns the selected position and the button styling, and this fragment wires clicks to it. The
 * pager is built in onViewCreated, and onStart replays the stored selection so a recreated view
 * shows the same page. The binding exists only between onCreateView and onDestroyView, and the
 * toolbar listener only between onAttach and onDetach.
 */
package family.kin.kin_app.ui.futurearea

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.databinding.FragmentFutureAreaBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesFragment
import family.kin.kin_app.ui.futurearea.futureposts.FuturePostsFragment
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinutils.listener.ToolbarElevationListener
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class FutureAreaFragment : ScopeFragment() {

    /**
     * Null outside the view lifecycle; click handlers read it at the moment they fire, so a click
     * arriving after onDestroyView passes null and the view model returns early.
     */
    private var _binding: FragmentFutureAreaBinding? = null

    private var toolbarElevationListener: ToolbarElevationListener? = null

    private val futureAreaFragmentViewModel: FutureAreaFragmentViewModel by stateViewModel()

    companion object {

        fun newInstance() = FutureAreaFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFutureAreaBinding.inflate(inflater, container, false)
        _binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is null when the host activity does not implement ToolbarElevationListener,
        // and then the toolbar is left untouched.
        toolbarElevationListener?.lowerToolbarRequest()

        setListeners(activity)

        configureViewPager(activity)
    }

    override fun onResume() {
        super.onResume()
        setBars()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setListeners(
        context: Context?
    ) {

        if (context == null) return

        // The option values come from the view model, so they match the order of pages handed to
        // the adapter in configureViewPager.
        _binding?.btnMessages?.setOnClickListenerHandlingMultipleClicks {
            futureAreaFragmentViewModel.setSelection(
                _binding = _binding,
                option = futureAreaFragmentViewModel.VP_POSITION_MESSAGES
            )
        }

        _binding?.btnPosts?.setOnClickListenerHandlingMultipleClicks {
            futureAreaFragmentViewModel.setSelection(
                _binding = _binding,
                option = futureAreaFragmentViewModel.VP_POSITION_POSTS
            )
        }

        // Which creation screen opens depends on the position last recorded by setSelection, not
        // on anything about this button.
        _binding?.fab?.setOnClickListenerHandlingMultipleClicks {
            futureAreaFragmentViewModel.launchFunctionalityFragment(
                activity = activity,
            )
        }
    }

    private fun configureViewPager(
        activity: FragmentActivity?
    ) {

        if (activity == null) return

        // Swiping is turned off, so the page changes only through the two buttons and the recorded
        // position always matches what is shown.
        _binding?.futureViewPager?.isUserInputEnabled = false

        // reuse fragment instances already held by the child fragment manager
        val messageFragment = childFragmentManager.fragments.firstOrNull {
            it is FutureMessagesFragment
        } ?: FutureMessagesFragment.newInstance()

        val postsFragment = childFragmentManager.fragments.firstOrNull {
            it is FuturePostsFragment
        } ?: FuturePostsFragment.newInstance()

        // order of item adds matter (refer to [futureAreaFragmentViewModel.VP_POSITION_MESSAGES] & others)
        val adapter = FutureViewPagerAdapter(
            this,
            listOf( // order matters
                messageFragment,
                postsFragment
            )
        )

        // Keeping one page alive on each side means both pages stay created while either one is
        // visible.
        _binding?.futureViewPager?.offscreenPageLimit = 1
        _binding?.futureViewPager?.adapter = adapter
    }


    override fun onStart() {
        super.onStart()

        // Runs after onViewCreated, so the adapter is already attached when the recorded page is
        // applied; on the first start the position is messages (0).
        futureAreaFragmentViewModel.selectRecordedOption(_binding)
    }

    private fun setBars() {
        val activity = activity

        if (activity is BarsActivity) {
            activity.setUpBars(
                CoreBarsModel.StandardUiBarsModel(false)
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarElevationListener) {
            toolbarElevationListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        toolbarElevationListener = null
    }
}
