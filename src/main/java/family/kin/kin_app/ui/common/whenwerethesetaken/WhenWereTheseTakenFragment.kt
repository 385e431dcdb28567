/*
 * Lets the user set a taken date for one or more media items, shown in a swipeable pager above a
 * date picker. The fragment arguments hold one InitDTO, which is handed to the state view model;
 * that view model holds the items, the style and the current page. The fragment observes the view
 * model's LiveData to redraw the title, pager, picker and buttons. Page swipes move the picker to
 * that page's date with saving switched off, while user picks and button clicks go back to the
 * view model. The toolbar's right action hands the view model's data to the parent fragment's
 * Listener.
 */
package family.kin.kin_app.ui.common.whenwerethesetaken

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.DatePicker

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentWhenWereTheseTakenBinding
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.media.WhenWereTheseTakenWrapperModel
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.ui.common.media.AdapterMediaDisplay
import family.kin.kin_app.util.media.MediaImageLoader
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kinutils.extensions.setStrokeColorAttr

import kotlin.math.abs

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class WhenWereTheseTakenFragment : ScopeFragment() {

    /**
     * Two visual variants, each tied to a string key; isKeySupported accepts exactly STANDARD_KEY
     * or FUTURE_KEY, and InitDTO uses it to reject any other key.
     */
    sealed class Style {
        object Standard : Style()
        object Future : Style()

        companion object {
            const val STANDARD_KEY = "standard_key"
            const val FUTURE_KEY = "future_key"

            fun isKeySupported(keyString: String) =
                listOf(STANDARD_KEY,
                    FUTURE_KEY).contains(keyString)
        }
    }

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        /**
         * Packs the three inputs into a single InitDTO; its init block throws
         * IllegalArgumentException for an unknown style key, so a bad key fails here rather than
         * when the view model reads it.
         */
        fun newInstance(
            mediaItemsModel: MediaItemsModel,
            uiBarsModelKey: String,
            styleKey: String,
        ): WhenWereTheseTakenFragment =
            WhenWereTheseTakenFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(KEY_INIT_DTO,
                            InitDTO(mediaItemsModel, uiBarsModelKey, styleKey))
                    }
                }
    }

    /**
     * The InitDTO from the arguments, or null if there are none, is the view model's construction
     * parameter; the style and items read throughout come from it through the view model.
     */
    private val whenWereTheseTakenFragmentViewModel: WhenWereTheseTakenFragmentViewModel by stateViewModel {
        parametersOf(arguments?.getParcelable<InitDTO>(KEY_INIT_DTO))
    }
    private val mediaImageLoader: MediaImageLoader by inject()

    private var _binding: FragmentWhenWereTheseTakenBinding? = null
    /**
     * Whichever of the two picker views getPicker chose for the style; it is valid only while the
     * binding is.
     */
    private var _datePicker: DatePicker? = null

    /**
     * Set in onAttach from the parent fragment; used only by the toolbar's right action.
     */
    private var listener: Listener? = null
    private var vpAdapter: AdapterMediaDisplay? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentWhenWereTheseTakenBinding.inflate(inflater, container, false)
        // getPicker reads from the binding, so it must run after the inflate above or it returns
        // null.
        _datePicker = getPicker()
        applyStyle(whenWereTheseTakenFragmentViewModel.style)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the observers so the height check runs once, after the first full
        // layout, when the measured heights are real.
        setViewPagerContainerHeight()
        whenWereTheseTakenFragmentViewModel.mediaItemsModelLiveData.observe(viewLifecycleOwner,
            ::updateMedia)
        whenWereTheseTakenFragmentViewModel.applyToAllButtonIsEnabledLiveData.observe(
            viewLifecycleOwner, ::updateApplyToAllButtonState)
        whenWereTheseTakenFragmentViewModel.iDontKnowButtonIsEnabledLiveData.observe(
            viewLifecycleOwner, ::updateIDontKnowButtonState)
        whenWereTheseTakenFragmentViewModel.iKnowTheDateButtonIsEnabledLiveData.observe(
            viewLifecycleOwner, ::updateIKnowTheDateButtonState)
        whenWereTheseTakenFragmentViewModel.datePickerIsBlurryLiveData.observe(viewLifecycleOwner,
            ::updateDatePickerState)
    }

    /**
     * Runs on every emission, so each new model rebuilds the pager adapter, rebinds the buttons
     * and resets the picker to the first item.
     */
    private fun updateMedia(model: WhenWereTheseTakenWrapperModel) {
        setTitle(model.mediaItems.size)
        setPageIndicatorVisibility(model.mediaItems.size)

        setListeners()
        setViewPager(model)
        setDatePicker(model)
    }

    private fun setTitle(amountIfItems: Int) {
        // Singular text only for exactly one item; zero and larger counts both get the plural
        // text.
        _binding?.whenWereTheseTakenTv?.text = when (amountIfItems) {
            1 -> _binding?.root?.context?.getString(R.string.when_was_this_taken)
            else -> _binding?.root?.context?.getString(R.string.when_were_these_taken)
        }
    }

    private fun setPageIndicatorVisibility(amountIfItems: Int) {
        // INVISIBLE rather than GONE keeps the counter's space, so the layout does not shift
        // between one item and several.
        _binding?.imagesCounterKinIndicatorView?.visibility = when (amountIfItems) {
            1 -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    /**
     * Uses the first item because the pager starts on page 0; an empty list returns early and
     * leaves the picker as it was.
     */
    private fun setDatePicker(model: WhenWereTheseTakenWrapperModel) {
        val mediaItemModel = model.mediaItems.firstOrNull() ?: return
        val localDateTime = whenWereTheseTakenFragmentViewModel.getLocalDateTimeToDisplay(mediaItemModel)

        // Caps the picker at the view model's current time, so a date later than now cannot be
        // chosen.
        _datePicker?.maxDate = whenWereTheseTakenFragmentViewModel.currentTimeMillis
        // DatePicker months are zero-based while java.time monthValue runs 1 to 12, so March (3)
        // is passed as 2; the change callback hands the zero-based month straight to
        // saveDatePickerData.
        _datePicker?.init(localDateTime.year, localDateTime.monthValue - 1, localDateTime.dayOfMonth) { _, year, month, day ->
            whenWereTheseTakenFragmentViewModel.saveDatePickerData(year, month, day)
        }
    }

    private fun setViewPager(model: WhenWereTheseTakenWrapperModel) {
        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(40))
            // Scales each page by its distance from centre: position 0 gives range 1 and scale
            // 1.0, position 0.5 gives 0.925, and positions of 1 or more in either direction give
            // range 0 or less and scale 0.85 or smaller.
            addTransformer { page, position ->
                val range = 1 - abs(position)
                page.scaleY = 0.85f + range * 0.15f
                page.scaleX = 0.85f + range * 0.15f
            }
        }

        _binding?.imagesVp?.apply {
            // Both callbacks map the adapter items to media item models and pass them, with the
            // tapped position, to mediaImageLoader.load.
            vpAdapter = AdapterMediaDisplay(
                { items, position ->
                    mediaImageLoader.load(activity, items.map { it.toMediaItemModel() }, position)
                },
                { items, position ->
                    mediaImageLoader.load(activity, items.map { it.toMediaItemModel() }, position)
                }
            )
            adapter = vpAdapter
            // Turning off clipping lets the scaled neighbouring pages show at the edges of the
            // pager.
            clipToPadding = false
            clipChildren = false
            vpAdapter?.items = model.mediaItems.toList()
            // Counter text is one-based: it starts at "1/N", and selecting position 2 of 5 items
            // shows "3/5".
            _binding?.imagesCounterKinIndicatorView?.text = "1/${model.mediaItems.size}"

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Stored before onPageChanged, which then reads the current item through the
                    // view model's mediaItemModel.
                    whenWereTheseTakenFragmentViewModel.viewPagerCurrentPosition = position
                    _binding?.imagesCounterKinIndicatorView?.text = "${position + 1}/${model.mediaItems.size}"
                    onPageChanged()
                }
            })
        }
    }

    /**
     * When the current item has no displayDate nothing happens, including no known or unknown
     * call; otherwise the picker jumps to that date and the buttons follow whether mediaTakenDate
     * is set.
     */
    private fun onPageChanged() {
        val date = whenWereTheseTakenFragmentViewModel.mediaItemModel?.mediaTakenDate
        whenWereTheseTakenFragmentViewModel.mediaItemModel?.displayDate?.let { pageDate ->
            withoutSaveEvent {
                _datePicker?.updateDate(pageDate.year, pageDate.monthValue - 1, pageDate.dayOfMonth)
                when (date) {
                    null -> whenWereTheseTakenFragmentViewModel.onDateUnknown()
                    else -> whenWereTheseTakenFragmentViewModel.onDateKnown()
                }
            }
        }
    }

    // Keeps programmatic picker updates from being saved as user input.
    private inline fun withoutSaveEvent(function: () -> Unit) {
        whenWereTheseTakenFragmentViewModel.saveDateEnabled = false
        // The picker reports updateDate changes to its listener while this runs, before the flag
        // is set back to true.
        function()
        whenWereTheseTakenFragmentViewModel.saveDateEnabled = true
    }

    private fun setListeners() {
        _binding?.applyToAllButton?.setOnClickListenerHandlingMultipleClicks {
            // Reads the picker's values at click time (month zero-based); if the view and picker
            // are already gone, the click does nothing.
            val datePicker = _datePicker ?: return@setOnClickListenerHandlingMultipleClicks
            whenWereTheseTakenFragmentViewModel.onApplyToAllClicked(datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }
        _binding?.iDontKnowButton?.setOnClickListenerHandlingMultipleClicks {
            whenWereTheseTakenFragmentViewModel.onIDontKnowButtonClicked()
        }
        _binding?.iKnowTheDateButton?.setOnClickListenerHandlingMultipleClicks {
            val datePicker = _datePicker ?: return@setOnClickListenerHandlingMultipleClicks
            whenWereTheseTakenFragmentViewModel.onIKnowTheDateButtonClicked(datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }
    }

    private fun updateApplyToAllButtonState(isEnabled: Boolean) {
        // Standard colours both stroke and text, primary when enabled and neutral 400 when not;
        // Future changes only the text, neutral 700 or 400.
        when (whenWereTheseTakenFragmentViewModel.style) {
            is Style.Standard -> {
                when (isEnabled) {
                    true -> {
                        _binding?.applyToAllButton?.setStrokeColorAttr(R.attr.colorPrimary)
                        _binding?.applyToAllButton?.setTextColorAttr(R.attr.colorPrimary)
                    }
                    false -> {
                        _binding?.applyToAllButton?.setStrokeColorAttr(R.attr.colorNeutral_400)
                        _binding?.applyToAllButton?.setTextColorAttr(R.attr.colorNeutral_400)
                    }
                }
            }
            is Style.Future -> {
                when (isEnabled) {
                    true -> _binding?.applyToAllButton?.setTextColorAttr(R.attr.colorNeutral_700)
                    false -> _binding?.applyToAllButton?.setTextColorAttr(R.attr.colorNeutral_400)
                }
            }
        }
    }

    private fun updateIDontKnowButtonState(isVisible: Boolean) {
        // INVISIBLE keeps the button's height in the layout, which setViewPagerContainerHeight
        // measures.
        _binding?.iDontKnowButton?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun updateIKnowTheDateButtonState(isVisible: Boolean) {
        _binding?.iKnowTheDateButton?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun updateDatePickerState(isAvailable: Boolean) {
        // True means available: the picker is opaque and takes input; false dims it to half alpha
        // and disables it.
        _datePicker?.alpha = if (isAvailable) 1f else 0.5f
        _datePicker?.isEnabled = isAvailable
    }

    /**
     * Converts dp to pixels with the system display metrics, e.g. 56 dp at density 2.0 gives 112f,
     * truncated to 112 by the callers.
     */
    private fun Number.toPx() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

    /**
     * Waits for the first global layout, then removes itself so it runs only once, because view
     * heights are 0 before layout.
     */
    private fun setViewPagerContainerHeight() {
        _binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    _binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    // Heights of the fixed parts of the screen around the view pager
                    val heightsToTakeIntoAccount = intArrayOf(
                        25.toPx().toInt(),
                        56.toPx().toInt(),
                        _binding?.whenWereTheseTakenTv?.height ?: 0,
                        _datePicker?.height ?: 0,
                        _binding?.iDontKnowButton?.height ?: 0,
                        _binding?.applyToAllButton?.height ?: 0,
                        48.toPx().toInt(),
                        24.toPx().toInt(),
                    )

                    // The view model decides from these heights whether the pager container must
                    // get a new height; NotRequired leaves the layout untouched.
                    val newHeightResult = whenWereTheseTakenFragmentViewModel.getVpResizeRequiredResult(*heightsToTakeIntoAccount)
                    when (newHeightResult) {
                        WhenWereTheseTakenViewPagerHeightCalculator.Result.NotRequired -> {
                            return
                        }
                        is WhenWereTheseTakenViewPagerHeightCalculator.Result.Required -> {
                            // Assigning layoutParams again, rather than only changing height,
                            // makes the view request a new layout with the new height.
                            _binding?.vpContainerCl?.layoutParams = (_binding?.vpContainerCl?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                height = newHeightResult.newHeight
                            }
                        }
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so both references are dropped here; code that runs
        // later reads them null-safely and does nothing.
        _datePicker = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the bars show this fragment's setup again after returning from
        // another screen.
        setUpBars()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach: if the fragment is hosted straight in an activity, parentFragment
        // is null and the cast fails, so it throws.
        listener = parentFragment as? Listener
            ?: throw IllegalStateException("The $parentFragment must implement WhenWereTheseTakenFragment.Listener")
    }

    /**
     * Acts only when the host activity is a BarsActivity; the right action sends the view model's
     * getDataToPersist result to the listener.
     */
    fun setUpBars() {
        (activity as? BarsActivity)?.apply {
            setUpBars(whenWereTheseTakenFragmentViewModel.getUiBarsModel {
                listener?.whenWereTheseTakenFragmentOnRightActionClicked(whenWereTheseTakenFragmentViewModel.getDataToPersist())
            })
        }
    }

    /**
     * The layout has both pickers; the style chooses one, makes it visible, and every later picker
     * call goes to that one.
     */
    private fun getPicker(): DatePicker? {
        return when (whenWereTheseTakenFragmentViewModel.style) {
            is Style.Standard -> _binding?.datePickerLight?.also { it.isVisible = true }
            is Style.Future -> _binding?.datePickerDark?.also { it.isVisible = true }
        }
    }

    private fun applyStyle(style: Style) {
        when (style) {
            is Style.Standard -> {

            }
            is Style.Future -> {

            }
        }
    }

    interface Listener {
        fun whenWereTheseTakenFragmentOnRightActionClicked(mediaItemsModel: MediaItemsModel)
    }

    /**
     * Parcel order is fixed: mediaItemsModel, then uiBarsModelKey, then styleKey, and
     * createFromParcel reads in the same order; because unparcelling goes through the constructor,
     * init checks the style key again on restore.
     */
    data class InitDTO(
        val mediaItemsModel: MediaItemsModel,
        val uiBarsModelKey: String,
        @Suppress("MemberVisibilityCanBePrivate") val styleKey: String,
    ) : Parcelable {
        init {
            if (!Style.isKeySupported(styleKey)) throw IllegalArgumentException("styleKey not supported: $styleKey")
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            mediaItemsModel.writeToParcel(parcel, flags)
            parcel.writeString(uiBarsModelKey)
            parcel.writeString(styleKey)
        }

        override fun describeContents(): Int {
            // No file descriptors are written, so the flags are 0.
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InitDTO> {
            override fun createFromParcel(parcel: Parcel): InitDTO {
                // The !! throws if a key string was written as null.
                return InitDTO(
                    MediaItemsModel.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<InitDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
