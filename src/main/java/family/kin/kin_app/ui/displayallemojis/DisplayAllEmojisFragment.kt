/*
 * Shows, for the post whose id is passed in, a list of people with the emoji each one chose, plus
 * a row of up to six emoji counters. newInstance parcels an InitDTO into the arguments, and that
 * InitDTO is handed to the view model. The fragment observes uiModelLiveData and redraws the list
 * and counters on each emission. The hosting context must implement Listener, which receives the
 * close click. The binding and adapter exist only between onCreateView and onDestroyView.
 */
package family.kin.kin_app.ui.displayallemojis

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.databinding.FragmentDisplayAllEmojisBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import family.kin.kinuikit.customview.kinemoji.KinEmojiTextView
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class DisplayAllEmojisFragment : ScopeFragment() {

    /**
     * The InitDTO read back from the arguments is passed as a parameter to the view model's
     * definition. A missing or wrongly typed argument becomes null through the safe cast.
     */
    private val displayAllEmojisViewModel:
            DisplayAllEmojisFragmentViewModel by stateViewModel {
        parametersOf(
            arguments?.getParcelable<Parcelable>(KEY_INIT_DTO) as? InitDTO
        )
    }


    private var listener: Listener? = null

    private var _binding: FragmentDisplayAllEmojisBinding? = null

    private var adapter: AdapterDisplayAllEmojis? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDisplayAllEmojisBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which is
        // when _binding is cleared.
        displayAllEmojisViewModel.uiModelLiveData.observe(viewLifecycleOwner, ::updateUi)

        _binding?.closeBtn?.kinSetOnClickListener {
            listener?.displayAllEmojisFragmentOnCloseButtonClicked()
        }
        // Swallows clicks on the top container
        _binding?.topContainer?.setOnClickListenerHandlingMultipleClicks {}
    }


    private fun updateUi(
        uiModel: DisplayAllEmojisFragmentViewModel.UiContentModel
    ) {
        // The adapter is created on the first UI model and cleared in onDestroyView, so a
        // recreated view gets a new adapter attached to its new RecyclerView.
        if (adapter == null) {
            adapter = AdapterDisplayAllEmojis()
            _binding?.peopleEmojisRecyclerView?.setHasFixedSize(true)
            _binding?.peopleEmojisRecyclerView?.adapter = adapter
        }
        adapter?.submitList(uiModel.listPersonEmojiModel)

        // Each count model is matched to a counter view by typeAsInt. A model with no matching
        // view is skipped, and a view with no model is left as it was.
        uiModel.listEmojiCountModel.forEach { emojiCountModel ->
            getAllEmojiCountViews()
                .find { view -> view.typeAsInt == emojiCountModel.emojiType.typeAsInt }
                ?.let { foundView ->
                    foundView.setIsSelected(emojiCountModel.isSelected)
                    foundView.setCount(emojiCountModel.countInDisplayFormat)
                    foundView.visibility = if (emojiCountModel.isVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
        }
    }


    private fun getAllEmojiCountViews(): List<KinEmojiTextView> {
        return listOf(
            _binding?.emojiTv0,
            _binding?.emojiTv1,
            _binding?.emojiTv2,
            _binding?.emojiTv3,
            _binding?.emojiTv4,
            _binding?.emojiTv5
        ).mapNotNull { it }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement Listener.
        listener = context as Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        adapter = null
    }


    data class InitDTO(val postId: String) : Parcelable {

        /**
         * The fields are read in the order writeToParcel wrote them. The !! assumes the parcel
         * holds the non-null postId that was written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(postId)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitDTO> {
                override fun createFromParcel(parcel: Parcel) = InitDTO(parcel)

                override fun newArray(size: Int) = arrayOfNulls<InitDTO?>(size)
            }
        }
    }

    interface Listener {
        fun displayAllEmojisFragmentOnCloseButtonClicked()
    }

    companion object {
        private const val KEY_INIT_DTO = "key_init_DTO"

        fun newInstance(
            initDTO: InitDTO
        ): DisplayAllEmojisFragment =
            DisplayAllEmojisFragment().withArguments {
                putParcelable(KEY_INIT_DTO, initDTO)
            }
    }
}
