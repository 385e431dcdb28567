/*
 * Shows a grid of media items that the user can drag to reorder and delete, and hands the edited
 * model to the parent fragment when the bars' done action fires. newInstance packs the model and
 * two keys into a Parcelable InitDTO stored in the arguments, and the view model receives that DTO
 * as a constructor parameter and publishes the items through mediaItemsLiveData. The first
 * emission builds the adapter and touch helper, whose delete and move callbacks go back to the
 * view model. onAttach requires the parent to implement Listener, and onResume installs bars whose
 * done action reads the current LiveData value.
 */
package family.kin.kin_app.ui.common.reorderremovemedia

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import family.kin.kin_app.databinding.FragmentReorderRemoveMediaBinding
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.util.layout.GridLayoutCalculator
import family.kin.kin_app.util.toolbar.BarsActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

class ReorderRemoveMediaFragment: ScopeFragment() {

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"
        fun newInstance(
            mediaItemsModel: MediaItemsModel,
            uiBarsModelKey: String,
            styleKey: String
        ): ReorderRemoveMediaFragment =
            ReorderRemoveMediaFragment().apply {
                arguments = bundleOf(
                    KEY_INIT_DTO to InitDTO(
                        mediaItemsModel = mediaItemsModel,
                        uiBarsModelKey = uiBarsModelKey,
                        styleKey = styleKey,
                    )
                )
            }
    }

    /**
     * The private constructor means only the nested objects can extend Style, so the two branches
     * in applyStyle cover every instance.
     */
    abstract class Style private constructor() {
        companion object {
            const val STANDARD_KEY = "standard_key"
            const val FUTURE_KEY = "future_key"

            /**
             * Returns true only for the two constants, e.g. "standard_key" gives true and any
             * other string gives false.
             */
            fun isKeySupported(keyString: String): Boolean =
                keyString in listOf(STANDARD_KEY, FUTURE_KEY)
        }

        object Standard : Style()
        object Future : Style()
    }

    interface Listener {
        fun reorderRemoveMediaFragmentOnDoneClicked(newMediaItemsModel: MediaItemsModel)
    }

    /**
     * The DTO is read with a safe cast, so missing arguments or a different Parcelable reach the
     * view model as a null parameter.
     */
    private val reorderRemoveMediaFragmentViewModel: ReorderRemoveMediaFragmentViewModel by stateViewModel(
        state = emptyState(),
        parameters = {  parametersOf(arguments?.getParcelable<Parcelable>(KEY_INIT_DTO) as? InitDTO) }
    )

    private val gridLayoutCalculator: GridLayoutCalculator by inject()

    private var _binding: FragmentReorderRemoveMediaBinding? = null
    private var listener: Listener? = null
    private var rvAdapter: AdapterReorderRemoveMediaDisplay? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReorderRemoveMediaBinding.inflate(inflater, container, false)
        applyStyle(style = reorderRemoveMediaFragmentViewModel.style)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        reorderRemoveMediaFragmentViewModel.mediaItemsLiveData.observe(viewLifecycleOwner, ::setRecyclerView)
    }

    private fun setRecyclerView(model: MediaItemsModel) {
        // setRecyclerView runs on every LiveData emission; later emissions return here, so the
        // adapter is not refilled from the view model after each move or delete. onDestroyView
        // clears rvAdapter, so a recreated view builds a new one.
        if (rvAdapter != null) return
        _binding?.imagesRv?.let { recyclerView ->
            val rvAdapterMaxElementsPerRaw = gridLayoutCalculator.getAmountOfCellsPerRaw()
            rvAdapter =
                AdapterReorderRemoveMediaDisplay(
                    elementWidthPx = gridLayoutCalculator.getImageWidthForResizing(),
                    onClick = {  },
                    onOpenImagePreview = {  },
                    onDeleteItem = { reorderRemoveMediaFragmentViewModel.deleteItem(it) }
                )
            // The callback reports drag positions to the view model as from and to indices,
            // keeping its order in step with the dragged grid.
            ItemTouchHelper(
                AdapterReorderRemoveMediaDisplay.ItemTouchHelperCallback(
                    rvAdapter = rvAdapter!!,
                    onMove = { from, to -> reorderRemoveMediaFragmentViewModel.reorderItems(from, to) },
                )
            ).attachToRecyclerView(recyclerView)
            // The span count comes from the calculator, e.g. 3 cells per row gives a 3-column
            // grid.
            recyclerView.layoutManager = GridLayoutManager(activity, rvAdapterMaxElementsPerRaw)
            recyclerView.adapter = rvAdapter
            rvAdapter?.setItems(model.mediaItems)
        }
    }

    override fun onResume() {
        super.onResume()
        setUpBars()
    }

    private fun setUpBars() {
        (activity as? BarsActivity)?.apply {
            // The done action sends whatever the LiveData holds when it is tapped; if it has no
            // value yet, the listener is not called.
            setUpBars(
                reorderRemoveMediaFragmentViewModel.getUiBarsModel()
                { reorderRemoveMediaFragmentViewModel.mediaItemsLiveData.value?.let {
                    listener?.reorderRemoveMediaFragmentOnDoneClicked(it)
                }}
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when there is no parent fragment or it does not implement Listener, so this
        // fragment must be hosted as a child fragment.
        listener = parentFragment as? Listener
            ?: throw IllegalStateException("The $parentFragment must implement ReorderRemoveMediaFragment.Listener")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references tied to the destroyed view; the next onCreateView inflates a fresh
        // binding.
        _binding = null
        rvAdapter = null
    }

    private fun applyStyle(style: Style) {
        when (style) {
            is Style.Standard -> {}
            is Style.Future -> {}
        }
    }

    private fun setListeners() {

    }

    data class InitDTO(
        val mediaItemsModel: MediaItemsModel,
        val uiBarsModelKey: String,
        val styleKey: String,
    ): Parcelable {
        /**
         * Write order must match createFromParcel: the model first, then uiBarsModelKey, then
         * styleKey.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            mediaItemsModel.writeToParcel(parcel, flags)
            parcel.writeString(uiBarsModelKey)
            parcel.writeString(styleKey)
        }
        override fun describeContents(): Int = 0
        companion object CREATOR : Parcelable.Creator<InitDTO> {
            override fun createFromParcel(parcel: Parcel) = InitDTO(
                mediaItemsModel = MediaItemsModel.CREATOR.createFromParcel(parcel),
                uiBarsModelKey = parcel.readString()!!,
                styleKey = parcel.readString()!!,
            )
            override fun newArray(size: Int): Array<InitDTO?> = arrayOfNulls(size)
        }
    }
}
