/*
 * Shows a bottom sheet with two choices, taking a photo with the camera or adding one from the
 * gallery, and passes the chosen one to a listener before closing itself. onAttach picks the
 * listener and must succeed before any button can report a tap. onCreateView inflates the binding,
 * and onViewCreated wires its buttons. onDestroyView clears both the listener and the binding.
 */
package family.kin.kin_app.ui.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.databinding.BottomSheetProfileMediaBinding

class BottomSheetProfileMediaDialogFragment : BottomSheetDialogFragment() {

    interface BottomSheetProfileMediaListener {
        fun onCameraClick()
        fun onAddFromGalleryClick()
    }

    private var listener: BottomSheetProfileMediaListener? = null

    private var _binding: BottomSheetProfileMediaBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetProfileMediaBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.btnPhoto?.setOnClickListener {
            listener?.onCameraClick()
            // The sheet closes only after the listener call returns, so the choice is delivered
            // even though the sheet is going away.
            dismiss()
        }

        _binding?.btnPhotoLibrary?.setOnClickListener {
            listener?.onAddFromGalleryClick()
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener =
            when {
                // The parent fragment is checked first, so a sheet opened from a fragment reports
                // to that fragment even when the host activity also implements the interface.
                parentFragment is BottomSheetProfileMediaListener -> {
                    parentFragment as BottomSheetProfileMediaListener
                }
                context is BottomSheetProfileMediaListener -> {
                    context
                }
                else -> {
                    // If neither the parent fragment nor the host implements the interface,
                    // attaching fails at once rather than leaving the buttons with no listener.
                    throw IllegalArgumentException("$context must implement BottomSheetProfileMediaListener")
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is set again only in onAttach, so a view created after this point would
        // have buttons whose taps reach no listener.
        listener = null
        _binding = null
    }

    companion object {
        fun newInstance(): BottomSheetProfileMediaDialogFragment {
            return BottomSheetProfileMediaDialogFragment()
        }
    }
}
