/*
 * Shows a paged, pull-to-refresh list of notifications in a RecyclerView. Pages of 30 come from
 * NotificationsViewModel and are appended with duplicates removed by id. Scrolling to the last
 * item asks for the next page, and a footer row is shown through the adapter's fetchingMore flag
 * while it loads. A tap first sends a mark-as-read request, and only a successful read response
 * redirects through HomeActivity, with selectedNotification carrying the tapped item between the
 * two. The getInProgress and fetchingMore flags keep page requests from overlapping, and the page
 * response clears them.
 */
package family.kin.kin_app.ui.notification

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import family.kin.kin_app.R
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.databinding.SwipeviewRecyclerBinding
import family.kin.kin_app.responses.NotificationMobileModel
import family.kin.kin_app.responses.NotificationReadServerRequestModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinuikit.extensions.setColorSchemeColorsAttr

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class NotificationsFragment : ScopeFragment() {
    private var _binding: SwipeviewRecyclerBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding

    /**
     * Bound to the same root as binding, so it is valid over the same span and the progress views
     * must sit inside that layout.
     */
    private var _progressBinding: ProgressDialogBinding? = null
    private val progressBinding get() = _progressBinding

    /**
     * Built once per view in configureUI and dropped in onDestroyView, so each new view gets a
     * fresh adapter.
     */
    private var notificationAdapter: NotificationsFragmentAdapter? = null
    /**
     * True from a next-page request until its response; while true, the adapter shows a footer row
     * at position data.size.
     */
    private var fetchingMore: Boolean = false
    /**
     * Set when any page request starts and cleared when any response arrives; while set,
     * getNotifications ignores new requests, including pull-to-refresh.
     */
    private var getInProgress: Boolean = false
    /**
     * All loaded notifications in order; its size is the offset of the next page and the footer's
     * position.
     */
    private var data: ArrayList<NotificationMobileModel> = ArrayList()
    /**
     * Turns false once a page shorter than 30 arrives, which stops scroll-triggered paging until a
     * later full page.
     */
    private var canFetchMore = true
    /**
     * Holds the tapped item until the read response arrives.
     */
    private var selectedNotification: NotificationMobileModel? = null

    private val scrollListener = ScrollListener()
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The recycler must use a LinearLayoutManager, or this cast throws.
            val pos = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

            // Only asks for the next page when the user scrolls down, no fetch is running and the
            // last visible position is the last notification; loadMoreData also checks canFetchMore.
            if (!fetchingMore && dy > 0 && pos == data.size - 1)
            {
                loadMoreData()
            }
        }
    }

    private val viewModel: NotificationsViewModel by stateViewModel()

    private val helper: NotificationsFragmentAdapterHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SwipeviewRecyclerBinding.inflate(inflater, container, false)

        // The progress views are looked up inside the swipe layout's own root rather than in a
        // separate dialog.
        _progressBinding = ProgressDialogBinding.bind(binding!!.root)

        // Setup recycler view
        configureUI()

        // Also issues the first request at offset 0 each time a view is created.
        registerObserver()
        return binding?.root
    }

    private fun configureUI() {
        binding?.recycler?.let { recycler ->
            if (notificationAdapter == null) {
                notificationAdapter = NotificationsFragmentAdapter(helper,
                    onNotificationClicked = { notification ->
                        selectedNotification = notification

                        // Mark the notification as read; the redirect happens once the server answers.
                        val seenModel = NotificationReadServerRequestModel(
                            notifications = listOf(notification.id)
                        )
                        viewModel.notificationRead(seenModel)
                    },
                    onUnsupportedNotificationClicked = { openPlayStore(activity = activity) })
            }
            recycler.setHasFixedSize(true)
            recycler.adapter = notificationAdapter
        }
        binding?.mySwipeRefreshLayout?.setColorSchemeColorsAttr(activity)
        // Offset 0 replaces data with an empty list, so the refreshed first page rebuilds the list
        // from scratch.
        binding?.mySwipeRefreshLayout?.setOnRefreshListener { getNotifications(0) }
        binding?.recycler?.addOnScrollListener(scrollListener)
    }

    private fun registerObserver() {
        getNotifications(0)
        // Every response, success or failure, hides the HUD and clears getInProgress and the
        // refresh spinner before branching. Other Resource states return early. This value is not
        // wrapped in an event, so a re-created view receives the last page again, and distinctBy
        // keeps it from duplicating items.
        viewModel.notificationResponse.observe(viewLifecycleOwner, Observer { resourceEvent ->
            AlertManager.hideProgressHud( progressBinding)
            getInProgress = false
            binding?.mySwipeRefreshLayout?.isRefreshing = false
            when (resourceEvent) {
                is Resource.Success -> {
                    getNotificationFinished(resourceEvent.data)
                }

                is Resource.Failure -> {
                   setFetchingMore(false)
                   Common.showDialogForError(activity, resourceEvent)
                }

                else -> return@Observer
            }
        })

        // The event wrapper lets each read result be handled once, even after the observer is
        // attached again.
        viewModel.notificationReadResponse.observe(viewLifecycleOwner, Observer { resourceEvent ->
            resourceEvent.contentIfNotHandled?.let { resourceValue ->
                when (resourceValue) {
                    is Resource.Success -> {
                        val notificationHolder = selectedNotification
                        if (notificationHolder != null) {
                            // These four types pass true as the second argument, and every other
                            // type uses the method's default. The cast requires the host to be
                            // HomeActivity.
                            if (notificationHolder.type == "NEW_TAG_IN_POST" ||
                                notificationHolder.type == "NEW_POST" ||
                                notificationHolder.type == "NEW_COMMENT" ||
                                notificationHolder.type == "FUTURE_POST_SENT" ) {
                                (activity as HomeActivity).notificationRedirect(notificationHolder, true)
                            } else {
                                (activity as HomeActivity).notificationRedirect(notificationHolder)
                            }
                            // Cleared so that a later read success without a new tap redirects
                            // nothing.
                            selectedNotification = null
                        }
                    }
                    is Resource.Failure -> {
                        Common.showDialogForError(activity, resourceValue)
                    }
                    else -> return@Observer
                }
            }
        })
    }

    private fun getNotificationFinished(_data: List<NotificationMobileModel>) {

        // Existing items first, then the new page, keeping the first occurrence of each id
        val updatedData: List<NotificationMobileModel> = (data + _data).distinctBy { it.id }

        data.clear()
        data.addAll(updatedData)
        notificationAdapter?.setNotifications(data)
        // Removes the footer row before the full refresh.
        setFetchingMore(false)
        notificationAdapter?.notifyDataSetChanged()
        getInProgress = false
        // 30 is the page size sent in getNotifications. The test uses the received page, so a
        // short or empty page ends paging.
        canFetchMore = _data.size >= 30

        // Checks the merged list, so the empty text appears only when nothing at all is loaded.
        if (updatedData.isEmpty()) {
            with(binding?.txtNoData) {
                this?.visibility = View.VISIBLE
            }
            with(binding?.txtNoData) {
                this?.text = getString(R.string.no_notifications)
            }
        } else {
            with(binding?.txtNoData) {
                this?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Acts only on a change. Showing the footer requires the adapter count to equal data.size,
     * meaning no footer is present yet. Example: 30 items and 30 rows insert the footer at 30,
     * giving 31 rows. Hiding removes the row at data.size when the count is at least data.size.
     * Otherwise only the flag changes. The adapter must not be null here.
     */
    private fun setFetchingMore(value: Boolean) {
        if (value != fetchingMore) {
            if (value && notificationAdapter?.itemCount!! == data.size) {
                fetchingMore = value
                // Posting defers the adapter change until after the current call, which may be a
                // scroll callback.
                Handler().post {
                    notificationAdapter?.fetchingMore = true
                    notificationAdapter?.notifyItemInserted(data.size)
                    binding?.recycler?.scrollToPosition(data.size)
                }
            } else if (notificationAdapter?.itemCount!! >= data.size) {
                fetchingMore = value
                Handler().post {
                    notificationAdapter?.fetchingMore = false
                    notificationAdapter?.notifyItemRemoved(data.size)
                }
            }
            else
                fetchingMore = value
        }
    }

    private fun loadMoreData() {
        val isEnabledFetchMore = canFetchMore
        if (isEnabledFetchMore) {
            // The current item count is the offset of the next page.
            getNotifications(data.size, true)
        }
    }

    private fun getNotifications(offset: Int, fetchMore: Boolean = false) {
        // Requests are dropped while a page fetch or any request is running.
        if (!fetchingMore && !getInProgress) {
            if (offset == 0) {
                data = ArrayList()
            }

            if (fetchMore) {
                setFetchingMore(true)
            }

            getInProgress = true

            AlertManager.showProgressHud(
                context = activity,
                _progressBinding = progressBinding
            )
            // The page size 30 must match the threshold in getNotificationFinished.
            viewModel.getNotificationsPage(30, offset)
        }
    }

    private fun openPlayStore(activity: FragmentActivity?) {
        if(activity == null){
            return
        }

        // Returns without opening anything if the package name is null.
        val appPackageName: String = activity!!.getApplication().getPackageName() ?: return

        try {
            activity!!.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            )
        } catch (anfe: ActivityNotFoundException) {
            // Fallback to the web page when no app handles the market scheme; a failure here is
            // not caught.
            activity!!.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }


    /**
     * Sets up the bars for the notifications screen.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BarsActivity)?.setUpBars(CoreBarsModel.UiBarsModel.createNotificationsUiBarsModel())
    }

    /**
     * Only view-bound objects are released. Data, flags and the scroll listener stay with the
     * fragment, and the next view reloads from offset 0.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _progressBinding = null
        notificationAdapter = null
    }

}
