/*
 * Shows a bottom sheet with edit and delete actions for one post, which show() places in the
 * arguments inside an InitDTO. The parent fragment must implement Listener, which onAttach checks.
 * Each button hands the post to that listener and then dismisses the sheet, and onDestroyView
 * clears the listener and the binding.
 */
package family.kin.kin_app.ui.common.bottomsheetoverflowdisplayfuturepost

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.databinding.BottomSheetOverflowDisplayFuturePostBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.responses.PostMobileModel
import java.io.Serializable

class BottomSheetOverflowDisplayFuturePost : BottomSheetDialogFragment() {
    private var _binding: BottomSheetOverflowDisplayFuturePostBinding? = null

    private var listener: Listener? = null

    /**
     * Wraps the post so the whole payload is stored in the arguments Bundle as a single
     * Serializable value under KEY_INIT_DTO.
     */
    data class InitDTO(
        val post: PostMobileModel
    ) : Serializable

    companion object {
        const val KEY_CONFIG = "key_config"
        const val KEY_INIT_DTO = "key_init_dto"

        /**
         * The sheet is added to the caller's child fragment manager, making the caller its
         * parentFragment and therefore the Listener it requires.
         */
        fun show(fragment: Fragment, initDTO: InitDTO) {
            val bundle = Bundle(1).apply {
                putSerializable(KEY_INIT_DTO, initDTO)
            }

            BottomSheetOverflowDisplayFuturePost().apply {
                arguments = bundle
            }.show(fragment.childFragmentManager, BottomSheetOverflowDisplayFuturePost::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetOverflowDisplayFuturePostBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
    }

    private fun setListeners() {
        // Missing arguments, or a value that is not an InitDTO, close the sheet immediately
        // without wiring any button.
        val dto = arguments?.getSerializable(KEY_INIT_DTO)
            .let { it as? InitDTO } ?: kotlin.run {
                dismiss()
                return
            }

        // The host is notified before dismiss, so it always gets the post that the sheet was
        // opened with.
        _binding?.editButton?.setOnClickListenerHandlingMultipleClicks {
            listener?.onEditClicked(dto.post)
            dismiss()
        }

        _binding?.deleteButton?.setOnClickListenerHandlingMultipleClicks {
            listener?.onDeleteClicked(dto.post)
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time if the parent fragment does not implement Listener, so a wrongly
        // set up host fails straight away.
        if (parentFragment !is Listener) {
            throw IllegalArgumentException("$parentFragment must implement BottomSheetOverflowDisplayFuturePost.Listener")
        }
        listener = parentFragment as Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view, so no click can reach the host once the sheet's views are gone.
        listener = null
        _binding = null
    }

    interface Listener {
        fun onDeleteClicked(post: PostMobileModel)
        fun onEditClicked(post: PostMobileModel)
    }
}
