/*
 * Presents a bottom sheet with camera, gallery, remove-photo and cancel choices. The first three
 * choices forward to a Listener and then dismiss the sheet, while cancel only dismisses it. The
 * Listener is resolved in onAttach, from the parent fragment first and otherwise from the host
 * context, and attaching fails if neither implements it. The listener and binding are cleared
 * together in onDestroyView.
 */
package family.kin.kin_app.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.databinding.DialogFragmentBottomSheetChatGroupImageBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

class BottomSheetChatGroupImageDialogFragment :
    BottomSheetDialogFragment() {

    private var listener: Listener? = null

    private var _binding: DialogFragmentBottomSheetChatGroupImageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding =
            DialogFragmentBottomSheetChatGroupImageBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is called before dismiss, and because of the safe call a null listener
        // simply skips the callback.
        _binding?.btnPhoto?.setOnClickListenerHandlingMultipleClicks {
            listener?.bottomSheetChatGroupImageOnCameraClick()
            dismiss()
        }
        _binding?.btnPhotoLibrary?.setOnClickListenerHandlingMultipleClicks {
            listener?.bottomSheetChatGroupImageOnAddFromGalleryClick()
            dismiss()
        }
        _binding?.btnRemovePhoto?.setOnClickListenerHandlingMultipleClicks {
            listener?.bottomSheetChatGroupImageOnRemoveClick()
            dismiss()
        }
        _binding?.btnCancel?.setOnClickListenerHandlingMultipleClicks {
            dismiss()
        }
    }

    /**
     * A parent fragment that implements Listener takes precedence over the host activity. If
     * neither implements it, an IllegalArgumentException is thrown during attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        } else {
            if (context is Listener) {
                listener = context
            } else {
                throw IllegalArgumentException("$context must implement BottomSheetProfileMediaListener")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is set again only in onAttach, so clicks arriving after this point reach no
        // one.
        listener = null
        _binding = null
    }

    /**
     * Implemented by the parent fragment or host context that receives the chosen action.
     */
    interface Listener {
        fun bottomSheetChatGroupImageOnCameraClick()
        fun bottomSheetChatGroupImageOnAddFromGalleryClick()
        fun bottomSheetChatGroupImageOnRemoveClick()
    }

    companion object {
        fun newInstance() = BottomSheetChatGroupImageDialogFragment()
    }
}
