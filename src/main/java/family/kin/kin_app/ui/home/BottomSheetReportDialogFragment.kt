/*
 * Shows a bottom sheet of actions for one post, configured by an InitDTO that newInstance stores
 * in the fragment arguments. Once the view exists, the fragment reads the DTO and shows or hides
 * the report, delete and edit buttons from the ownership and admin flags. Each action button
 * closes the sheet and passes an option code, the post id and the tag to a listener. The listener
 * is resolved in onAttach and cleared in onDetach. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package family.kin.kin_app.ui.home

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import family.kin.kin_app.databinding.BottomSheetReportBinding
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

class BottomSheetReportDialogFragment: BottomSheetDialogFragment() {

    companion object {
        /**
         * These codes are sent as the type argument of onPostOverflowClick so the listener can
         * tell which action was chosen.
         */
        const val REPORT_OPTION = 1
        const val DELETE_OPTION = 2
        const val EDIT_OPTION = 3

        fun newInstance(initDTO: InitDTO) =
            BottomSheetReportDialogFragment()
                .withArguments {
                    // This key must match the one read in onViewCreated, or that read finds
                    // nothing and throws.
                    putParcelable("key_init_DTO", initDTO)
                }
    }

    private var _binding: BottomSheetReportBinding? = null
    private var listener: BottomSheetReportListener? = null

    interface BottomSheetReportListener {
        fun onPostOverflowClick(type: Int, postId: String, tag: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetReportBinding.inflate(inflater, container, false)

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This throws if the fragment was created without the arguments that newInstance sets.
        val initDTO = arguments?.getParcelable<InitDTO>("key_init_DTO") ?: throw IllegalStateException("InitDTO cannot be null")
        val postId = initDTO.postId
        val isOwnerOfPost = initDTO.isOwnerOfPost
        val isAdminOfFamily = initDTO.isAdminOfFamily
        val fragmentTag = initDTO.fragmentTag

        /**
         * Set listeners
         */
        _binding?.btnReportPost?.setOnClickListenerHandlingMultipleClicks {
            // The sheet closes first, then the listener gets the REPORT_OPTION code; if no
            // listener is attached, the click only dismisses.
            dismiss()
            listener?.onPostOverflowClick(REPORT_OPTION, postId, fragmentTag)
        }

        _binding?.btnDeletePost?.setOnClickListenerHandlingMultipleClicks {
            dismiss()
            listener?.onPostOverflowClick(DELETE_OPTION, postId, fragmentTag)
        }

        _binding?.btnEditPost?.setOnClickListenerHandlingMultipleClicks {
            dismiss()
            listener?.onPostOverflowClick(EDIT_OPTION, postId, fragmentTag)
        }

        _binding?.btnCancel?.setOnClickListenerHandlingMultipleClicks {
            dismiss()
        }

        // Report and delete start hidden so that only the checks below decide whether they appear.
        _binding?.btnReportPost?.visibility = View.GONE
        _binding?.btnDeletePost?.visibility = View.GONE

        // This condition reduces to not owning the post. For example, an owner who is also an
        // admin sees delete and edit but not report, and an admin who is not the owner sees report
        // and delete.
        if (!isOwnerOfPost || (isAdminOfFamily && !isOwnerOfPost)) {
            _binding?.btnReportPost?.visibility = View.VISIBLE
        }
        if (isOwnerOfPost || isAdminOfFamily) {
            _binding?.btnDeletePost?.visibility = View.VISIBLE
        }
        if (isOwnerOfPost) {
            _binding?.btnEditPost?.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // first check if the parent Fragment is the listener
        if (parentFragment is BottomSheetReportListener) {
            listener = parentFragment as BottomSheetReportListener
            return
        }

        // If no parent fragment implements the listener, the host context must implement it, or
        // this cast throws ClassCastException.
        listener = context as BottomSheetReportListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the binding once the view is gone, and the safe calls above then do nothing.
        _binding = null
    }

    class InitDTO(
        val postId: String,
        val isOwnerOfPost: Boolean,
        val isAdminOfFamily: Boolean,
        val fragmentTag: String
    ) : Parcelable {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<InitDTO> = object : Parcelable.Creator<InitDTO> {
                override fun createFromParcel(source: Parcel): InitDTO = InitDTO(source)
                override fun newArray(size: Int): Array<InitDTO?> = arrayOfNulls(size)
            }
        }

        /**
         * Fields are read in the same order that writeToParcel writes them; a null string makes
         * the !! throw.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(postId)
            // Booleans are written as 1 or 0, and the constructor reads any nonzero value as true.
            parcel.writeInt(if (isOwnerOfPost) 1 else 0)
            parcel.writeInt(if (isAdminOfFamily) 1 else 0)
            parcel.writeString(fragmentTag)
        }

        override fun describeContents(): Int {
            return 0
        }

    }

}
