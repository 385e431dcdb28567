/*
 * Lets the user review a batch of chat media before sending it. A pager shows each item full size,
 * a thumbnail strip lets the user pick one, and a caption field edits the caption of the selected
 * item. The view model owns the list and the selection: the fragment forwards clicks, caption
 * text, page changes and newly picked or captured media to it, then redraws from each UiModel it
 * publishes. The parent fragment must implement Listener and receives the finished list, and the
 * host activity must implement KeyboardChangesEventManager, whose events move the caption field.
 */
package family.kin.kin_app.ui.chat.managechatmedia

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.databinding.FragmentManageChatMediaBinding
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.view.hideCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.ui.common.ActivityResultManager
import family.kin.kin_app.util.UiScrollBehaviour
import family.kin.kin_app.util.android.DpToPxCalculatorImpl
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.UriForFileProvider
import family.kin.kin_app.util.permissions.PermissionsChecker
import family.kin.kinuikit.customview.KinVerticalFabMenuView
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import kotlinx.android.parcel.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ManageChatMediaFragment : ScopeFragment() {
  @Parcelize
  class InitDTO(
    val channelUrl: String,
    val listMediaCaptionModel: List<MediaCaptionModel>
  ) : Parcelable {
    /**
     * Rejects an empty list, so every InitDTO carries at least one media item.
     */
    init {
      require(listMediaCaptionModel.isNotEmpty())
    }
  }

  interface Listener {
    fun onChatMediaReady(channelUrl: String, listMediaCaptionModel: List<MediaCaptionModel>)
  }

  companion object {
    /**
     * The key used here must match the one the view model parameters read back from the arguments.
     */
    fun newInstance(initDTO: InitDTO) = ManageChatMediaFragment().withArguments {
      putParcelable("key_init_DTO", initDTO)
    }
  }

  private val analyticsManager: AnalyticsManager by inject()
  /**
   * The qualifier selects the temp-file binding, which is passed on to ActivityResultManager for
   * camera captures.
   */
  private val fileFactory: FileFactory by inject(named("temp_file_factory_key"))
  private val permissionsChecker: PermissionsChecker by inject()
  private val uriForFileProvider: UriForFileProvider by inject()
  private val stringResourcesProvider: StringResourcesProvider by inject()
  private val captionAnimationManager: CaptionAnimationManager by inject()

  /**
   * The InitDTO is taken from the arguments under the same key newInstance writes. If there are no
   * arguments, null is passed as the parameter.
   */
  private val manageChatMediaFragmentViewModel: ManageChatMediaFragmentViewModel
      by stateViewModel(
        state = emptyState(),
        parameters = { parametersOf(arguments?.getParcelable<InitDTO>("key_init_DTO")) }
      )

  /**
   * Assigned in onAttach, which runs before onViewCreated, so the FAB menu callbacks always find
   * it set.
   */
  private lateinit var activityResultManager: ActivityResultManager
  private var listener: Listener? = null

  /**
   * Non-null only between onCreateView and onDestroyView, which is why every use goes through a
   * safe call.
   */
  private var _binding: FragmentManageChatMediaBinding? = null
  private var vpAdapter: AdapterManageChatMediaImage? = null
  private var rvAdapter: AdapterManageChatMedia? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentManageChatMediaBinding.inflate(inflater, container, false)
    return _binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both observers are tied to the view lifecycle, so they stop when the view is destroyed and
    // are added again for a new view.
    manageChatMediaFragmentViewModel.contentLiveData.observe(viewLifecycleOwner, ::updateUi)
    manageChatMediaFragmentViewModel
        .eventModelLiveData
        .observe(viewLifecycleOwner) { event ->
          event.contentIfNotHandled?.let {
            onEvent(it)
          }
        }

    _binding?.captionEt?.setOnTextChangedListener {
      manageChatMediaFragmentViewModel.onCaptionUpdated(it)
    }

    // Touching the caption closes the FAB menu. Returning false leaves the touch unconsumed, so
    // the edit text still takes focus.
    _binding?.captionEt?.binding?.editText?.setOnTouchListener { _, _ ->
      _binding?.attachmentsFabMenu?.closeIfOpen()
      false
    }

    _binding?.backBtn
        ?.setOnClickListenerHandlingMultipleClicks {
          activity?.onBackPressed()
        }

    _binding?.deleteBtn
        ?.kinSetOnClickListener {
          manageChatMediaFragmentViewModel.onDeleteMediaClicked()
        }

    _binding?.nextBtn
        ?.kinSetOnClickListener {
          analyticsManager.send(AnalyticsEvents_v1_11.ChatPressedManageMediaSendButton)
          manageChatMediaFragmentViewModel.onNextButtonClicked()
        }

    _binding?.attachmentsFabMenu?.setKinVerticalFabMenuViewActionModel(
      KinVerticalFabMenuView.KinVerticalFabMenuViewActionModel(
        onAddVideoClick = {
          activityResultManager.onTakeVideoClicked(activity)
        },
        onAddFromCameraClick = {
          activityResultManager.onTakePhotoClicked(activity)
        },
        onAddImageClick = {
          activityResultManager.onAddFromGalleryMultipleClicked(activity)
        }
      )
    )

    // Fails fast when the host activity cannot report keyboard changes.
    val keyboardMngr = (activity as? KeyboardChangesEventManager)
        ?: throw IllegalStateException("The activity has to implement KeyboardChangesEventManager")

    // On each keyboard change the manager decides whether the caption field must shift. It is
    // given the keyboard height, the open state and the thumbnail strip height, which is 0 when
    // the view is gone.
    keyboardMngr.subscribeToKeyboardChanges(this) {
      manageChatMediaFragmentViewModel.onKeyboardStateChanged()

      val keyboardHeightPx = it.keyboardHeight
      val keyboardOpen = it.keyboardOpen

      val images = _binding?.smallImagesRv?.height ?: 0

      val result = captionAnimationManager.getRequiresAnimationResult(
        keyboardHeightPx,
        keyboardOpen,
        images
      )
      when (result) {
        CaptionAnimationManager.Result.DoNothing -> {
          //do nothing
        }
        is CaptionAnimationManager.Result.Animate -> {
          // translationYBy is relative to the current offset, so the values returned by the
          // manager add up across keyboard events.
          _binding?.captionEt?.animate()
              ?.translationYBy(result.yTranslationPx.toFloat())
              ?.setListener(result.animationListener)
        }
      }
    }
  }

  fun updateUi(model: ManageChatMediaFragmentViewModel.UiModel) {
    // With a single item the delete button is hidden, so the list can never be emptied from this
    // screen.
    if (model.listViewPagerItems.size == 1) {
      _binding?.deleteBtn?.hideCrossFadeShortAnimation()
    } else {
      _binding?.deleteBtn?.showCrossFadeShortAnimation()
    }

    // Adapters and the page callback are set up once per view. Later updates only push new lists through
    // setList.
    if (vpAdapter == null) {
      _binding?.viewPager?.offscreenPageLimit = 1
      val adapter = AdapterManageChatMediaImage()
      vpAdapter = adapter
      _binding?.viewPager?.adapter = adapter

      // A swipe maps the page position to a media uuid. Positions with no uuid are ignored.
      _binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          super.onPageSelected(position)
          val uuid = manageChatMediaFragmentViewModel.getMediaCaptionUuidByPosition(position)
            ?: return
          manageChatMediaFragmentViewModel.onNewMediaSelected(uuid)
        }
      })
    }

    vpAdapter?.list = model.listViewPagerItems

    // When the user swipes, the view model gets the new selection and sends back the same
    // position. This check then skips setCurrentItem, so the page is not selected a second time.
    if (_binding?.viewPager?.currentItem != model.currentSelectedItemPosition) {
      _binding?.viewPager?.setCurrentItem(model.currentSelectedItemPosition)
    }

    if (rvAdapter == null) {
      val dpToPxCalculator = DpToPxCalculatorImpl(requireActivity())

      val adapter =
        AdapterManageChatMedia(dpToPxCalculator, manageChatMediaFragmentViewModel::onNewMediaSelected)
      rvAdapter = adapter

      _binding?.smallImagesRv?.apply {
        setHasFixedSize(true)
        // With no item animator, each list update redraws the thumbnails directly.
        itemAnimator = null
        this.adapter = adapter
      }
    }
    rvAdapter?.list = model.listRecyclerItems

    _binding?.captionEt?.apply {
      // setText fires the text-changed listener, which calls onCaptionUpdated. Writing only when
      // the text differs stops that round trip and keeps the cursor where the user is typing.
      if (this.getTextOrEmpty() != model.currentMediaCaption) {
        this.setText(model.currentMediaCaption)
      }
    }

    when (val uiScrollBehaviour = model.uiScrollBehaviour) {
      is UiScrollBehaviour.Index -> {
        _binding?.smallImagesRv?.smoothScrollToPosition(uiScrollBehaviour.index)
      }
      UiScrollBehaviour.End -> {
        _binding?.smallImagesRv?.smoothScrollToPosition(model.listRecyclerItems.lastIndex)
      }
      UiScrollBehaviour.None -> {
        //do nothing
      }
    }
  }

  fun onEvent(model: ManageChatMediaFragmentViewModel.EventModel) {
    when (model) {
      is ManageChatMediaFragmentViewModel.EventModel.OnMediaItemsReady -> {
        listener?.onChatMediaReady(model.channelUrl, model.list)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // While this screen is started, the window does not resize for the keyboard. The caption is
    // moved by the keyboard animation instead.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
  }

  override fun onStop() {
    super.onStop()
    hideKeyboard(activity)
    // Hides the keyboard and restores resize mode for whatever screen is shown next.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The view references are dropped so that updateUi builds fresh adapters and a new page
    // callback for the next view.
    _binding = null
    vpAdapter = null
    rvAdapter = null
    (activity as? KeyboardChangesEventManager)?.unSubscribeToKeyboardChanges(this)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws an exception if there is no parent fragment or the parent does not implement
    // Listener.
    listener = parentFragment as Listener

    // Gallery picks, photos and videos all go into addMedia. A camera result without a uri is
    // dropped.
    activityResultManager = ActivityResultManager(
      fileFactory,
      permissionsChecker,
      uriForFileProvider,
      stringResourcesProvider,
      this,
      onGetMediaAction = {
        manageChatMediaFragmentViewModel.addMedia(it)
      },
      onTakePhotoSuccessfulAction = { uri, _ ->
        if (uri != null) {
          manageChatMediaFragmentViewModel.addMedia(listOf(uri))
        }
      },
      onTakeVideoSuccessfulAction = { uri, _ ->
        if (uri != null) {
          manageChatMediaFragmentViewModel.addMedia(listOf(uri))
        }
      }
    )
  }

  override fun onDetach() {
    super.onDetach()
    // Clears the listener so that no event reaches a parent this fragment is no longer attached
    // to.
    vpAdapter = null
    rvAdapter = null
    listener = null
  }
}
