/*
 * Decides whether the Remove button is shown and what each sheet button does. Library and remove
 * clicks notify the Listener and dismiss the sheet right away. Take-photo first checks for any
 * camera through the injected SystemFeaturePresenceChecker, and shows a device_not_supported toast
 * instead when there is none. The fragment and listener are passed in on each call rather than
 * stored, so the view model keeps no reference to them between clicks. Factory supplies the
 * constructor arguments, which the default no-argument creation cannot.
 */
package family.kin.kin_app.ui.profile.editprofile

import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.R
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.ui.profile.editprofile.BottomSheetProfileUpdateMediaV2.InitDTO
import family.kin.kin_app.ui.profile.editprofile.BottomSheetProfileUpdateMediaV2.Listener
import family.kin.kin_app.util.systemfeature.SystemFeaturePresenceChecker

class BottomSheetProfileUpdateMediaV2ViewModel(
    private val app: Application,
    private val systemFeaturePresenceChecker: SystemFeaturePresenceChecker,
    val initDTO: InitDTO
) : ViewModel() {

    fun isRemoveButtonDisplayed(): Boolean {
        return initDTO.profileImageId != null
    }

    fun onButtonTakePhotoClicked(
        activity: FragmentActivity?,
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        listener: Listener?
    ) {
        // The camera check gates the callback; on success, the listener is notified before the
        // sheet is dismissed.
        return checkCameraAndTakeAction(
            activity = activity,
            actionOnSuccess = {
                listener?.onTakePhotoClicked()
                bottomSheetDialogFragment.dismiss()
            }
        )
    }

    fun onButtonPhotosClicked(
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        listener: Listener?
    ) {
        listener?.onPhotosClicked()
        bottomSheetDialogFragment.dismiss()
    }

    fun onButtonRemoveClicked(
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        listener: Listener?
    ) {
        listener?.onRemovePhotoClicked()
        bottomSheetDialogFragment.dismiss()
    }

    private fun checkCameraAndTakeAction(
        activity: FragmentActivity?,
        actionOnSuccess: () -> Unit
    ) {
        // With a null activity, neither the toast nor the listener call happens, and the sheet
        // stays open.
        if (activity == null) { return }

        if (!isCameraAvailable(activity)) {
            // The sheet stays open in this case, because dismiss is only called inside
            // actionOnSuccess.
            activity.showToastBackgroundThread(
                app.getString(R.string.device_not_supported)
            )
            return
        }

        actionOnSuccess()
    }

    private fun isCameraAvailable(activity: FragmentActivity?): Boolean {
        // The activity is used only for this null check; the feature query goes through the
        // checker, and FEATURE_CAMERA_ANY accepts a front, back or external camera.
        if (activity == null) { return false }

        return systemFeaturePresenceChecker.hasSystemFeature(
            PackageManager.FEATURE_CAMERA_ANY
        )
    }

    class Factory(
        private val app: Application,
        private val systemFeaturePresenceChecker: SystemFeaturePresenceChecker,
        private val initDTO: InitDTO
    ): ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not inspected; this view model is returned for any requested class, so the
         * unchecked cast holds only when BottomSheetProfileUpdateMediaV2ViewModel is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BottomSheetProfileUpdateMediaV2ViewModel(
                app,
                systemFeaturePresenceChecker,
                initDTO
            ) as T
        }
    }
}
