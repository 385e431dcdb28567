/*
 * Shows a bottom sheet of edit, report and delete actions for one comment and forwards the chosen
 * action to the parent fragment. newInstanceAndShow packs an InitDTO into the arguments and shows
 * the sheet on the fragment's child fragment manager, so the host fragment becomes parentFragment.
 * onAttach requires that parent to implement Listener. onViewCreated then reads the DTO back,
 * wires each button to call the listener with the comment id and dismiss, and hides buttons by the
 * user's role. The binding and listener are cleared in onDestroyView.
 */
package family.kin.kin_app.ui.common.bottomsheetcomments

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import family.kin.kin_app.databinding.BottomSheetCommentsBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments

class BottomSheetComments : BottomSheetDialogFragment() {

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"
        private const val TAG = "BottomSheetComments"

        /**
         * Uses the fragment's childFragmentManager so that onAttach sees that fragment as
         * parentFragment and can take it as the Listener.
         */
        fun newInstanceAndShow(fragment: Fragment, initDTO: InitDTO) {
            val dialog = BottomSheetComments().withArguments {
                putParcelable(KEY_INIT_DTO, initDTO)
            }
            dialog.show(fragment.childFragmentManager, TAG)
        }
    }

    private var _binding: BottomSheetCommentsBinding? = null
    private var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetCommentsBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
    }

    private fun setListeners() {
        // Without the DTO there is no comment id to act on, so the sheet closes itself and no
        // buttons are wired.
        val initDTO = arguments?.getParcelable<InitDTO>(KEY_INIT_DTO) ?: run { dismiss(); return }

        _binding?.btnEdit?.setOnClickListenerHandlingMultipleClicks {
            listener?.onEditCommentClicked(initDTO.commentId)
            dismiss()
        }

        _binding?.btnReport.setOnClickListenerHandlingMultipleClicks {
            listener?.onReportCommentClicked(initDTO.commentId)
            dismiss()
        }

        _binding?.btnDelete?.setOnClickListenerHandlingMultipleClicks {
            listener?.onDeleteCommentClicked(initDTO.commentId)
            dismiss()
        }

        // For the user's own comment, edit and delete show but not report. For someone else's
        // comment, report shows, and delete shows only for an admin. For example, isUserAdmin=true
        // and isUsersComment=false leaves report and delete visible and hides edit.
        if (!isEditVisible(initDTO)) {
            _binding?.btnEdit?.visibility = View.GONE
        }

        if (!isReportVisible(initDTO)) {
            _binding?.btnReport?.visibility = View.GONE
        }

        if (!isDeleteVisible(initDTO)) {
            _binding?.btnDelete?.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws when the sheet is not hosted by a fragment implementing Listener, so a wrong host
        // fails at attach time rather than on the first click.
        listener = if (parentFragment !is Listener) {
            throw IllegalArgumentException("$parentFragment must implement BottomSheetOverflowDisplayFuturePost.Listener")
        } else {
            parentFragment as Listener
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        listener = null
        _binding = null
    }


    private fun isEditVisible(initDTO: InitDTO) = initDTO.isUsersComment

    private fun isDeleteVisible(initDTO: InitDTO) = initDTO.isUserAdmin || initDTO.isUsersComment

    private fun isReportVisible(initDTO: InitDTO) = !initDTO.isUsersComment

    data class InitDTO(
        val commentId: String,
        val isUserAdmin: Boolean,
        val isUsersComment: Boolean
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Field order here must match the reads in createFromParcel, and booleans are written as 1
         * or 0 ints.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(commentId)
                writeInt(if (isUserAdmin) 1 else 0)
                writeInt(if (isUsersComment) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<InitDTO> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                InitDTO(
                    commentId = readString()!!,
                    isUserAdmin = readInt() != 0,
                    isUsersComment = readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<InitDTO?>(size)
        }
    }

    interface Listener {

        fun onEditCommentClicked(commentId: String)

        fun onDeleteCommentClicked(commentId: String)

        fun onReportCommentClicked(commentId: String)
    }
}
