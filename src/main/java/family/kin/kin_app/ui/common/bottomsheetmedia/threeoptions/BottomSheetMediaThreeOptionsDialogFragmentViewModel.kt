/*
 * Decides what each press in the media bottom sheet does. Photo and video presses go through a
 * camera check that either shows an unsupported-device toast or notifies the listener and
 * dismisses. The gallery press notifies and dismisses directly. The fragment passes itself and its
 * listener on every call, so the view model keeps no reference to either between calls. The nested
 * Factory supplies the application and the feature checker.
 */
package family.kin.kin_app.ui.common.bottomsheetmedia.threeoptions

import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.R
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.util.systemfeature.SystemFeaturePresenceChecker

class BottomSheetMediaThreeOptionsDialogFragmentViewModel(
    private val app: Application,
    private val systemFeaturePresenceChecker: SystemFeaturePresenceChecker
) : ViewModel() {

    fun onButtonTakePhotoClicked(
        activity: FragmentActivity?,
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        listener: BottomSheetMediaThreeOptionsDialogFragment.Listener?
    ) {
        // With a null activity nothing happens: no callback, no toast, and the sheet stays open.
        checkCameraAndTakeAction(activity) {
            listener?.bottomSheetMediaThreeOptionsDialogFragmentOonTakePhotoClicked()
            bottomSheetDialogFragment.dismiss()
        }
    }

    fun onButtonTakeVideoClicked(
        activity: FragmentActivity?,
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        listener: BottomSheetMediaThreeOptionsDialogFragment.Listener?
    ) {
        checkCameraAndTakeAction(activity) {
            listener?.bottomSheetMediaThreeOptionsDialogFragmentOnTakeVideoClicked()
            bottomSheetDialogFragment.dismiss()
        }
    }

    fun onButtonAddFromGalleryClicked(
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        listener: BottomSheetMediaThreeOptionsDialogFragment.Listener?
    ) {
        listener?.bottomSheetMediaThreeOptionsDialogFragmentOnGalleryClicked()
        bottomSheetDialogFragment.dismiss()
    }

    /**
     * Runs actionOnSuccess only when an activity is present and a camera is reported; without a
     * camera the toast is shown and the sheet stays open.
     */
    private fun checkCameraAndTakeAction(
        activity: FragmentActivity?,
        actionOnSuccess: () -> Unit
    ) {
        activity ?: return

        if (!isCameraAvailable(activity)) {
            activity.showToastBackgroundThread(app.getString(R.string.device_not_supported))
            return
        }

        actionOnSuccess()
    }

    private fun isCameraAvailable(activity: FragmentActivity?): Boolean {
        activity ?: return false

        // FEATURE_CAMERA_ANY holds for any front, back or external camera, so a device with only a
        // front camera passes.
        return systemFeaturePresenceChecker.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    class Factory(
        private val app: Application,
        private val systemFeaturePresenceChecker: SystemFeaturePresenceChecker
    ) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BottomSheetMediaThreeOptionsDialogFragmentViewModel(
                app,
                systemFeaturePresenceChecker
            ) as T
        }
    }
}
