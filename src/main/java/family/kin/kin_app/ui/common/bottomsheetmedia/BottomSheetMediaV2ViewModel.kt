/*
 * Decides what each bottom-sheet button does: the two capture buttons first check that the device
 * reports a camera, while the two library buttons go straight to the listener. Every successful
 * path calls the matching Listener method and then dismisses the sheet it was given; a failed
 * camera check shows a device-not-supported toast and leaves the sheet open. The fragment and
 * listener are passed in on each call rather than stored, and Factory supplies the Application and
 * feature checker the constructor needs.
 */
package family.kin.kin_app.ui.common.bottomsheetmedia

import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import family.kin.kin_app.R
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.util.systemfeature.SystemFeaturePresenceChecker

class BottomSheetMediaV2ViewModel(
    private val app: Application,
    private val systemFeaturePresenceChecker: SystemFeaturePresenceChecker
): ViewModel() {
    fun onButtonTakePhotoClicked(
        activity: FragmentActivity?,
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        listener: BottomSheetMediaV2.Listener?
    ) {
        // Capture goes through the camera check, and the listener is told before the sheet is
        // dismissed.
        checkCameraAndTakeAction(
            activity,
            actionOnSuccess = {
                listener?.onTakePhotoClicked()
                bottomSheetDialogFragment.dismiss()
            }
        )
    }

    fun onButtonTakeVideoClicked(
        activity: FragmentActivity?,
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        listener: BottomSheetMediaV2.Listener?
    ) {
        checkCameraAndTakeAction(
            activity,
            actionOnSuccess = {
                listener?.onTakeVideoClicked()
                bottomSheetDialogFragment.dismiss()
            }
        )
    }

    fun onButtonPhotosClicked(
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        listener: BottomSheetMediaV2.Listener?
    ) {
        // Picking from the library needs no hardware check, so the listener is called and the
        // sheet closed at once; a null listener just skips the callback.
        listener?.onPhotosClicked()
        bottomSheetDialogFragment.dismiss()
    }

    fun onButtonVideosClicked(
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        listener: BottomSheetMediaV2.Listener?
    ) {
        listener?.onVideosClicked()
        bottomSheetDialogFragment.dismiss()
    }

    private fun checkCameraAndTakeAction(
        activity: FragmentActivity?,
        actionOnSuccess: () -> Unit
    ) {
        // With a null activity neither the action nor the toast runs, so the tap does nothing.
        activity?.let {
            if (isCameraAvailable(it)) {
                actionOnSuccess.invoke()
            } else {
                activity.showToastBackgroundThread(app.getString(R.string.device_not_supported))
            }
        }
    }

    /**
     * The activity is only tested for null; the answer comes from the injected checker asking for
     * FEATURE_CAMERA_ANY, which counts a camera facing either way.
     */
    private fun isCameraAvailable(activity: FragmentActivity?): Boolean =
        activity?.let { it ->
            systemFeaturePresenceChecker.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        } ?: false

    class Factory(
        private val app: Application,
        private val systemFeaturePresenceChecker: SystemFeaturePresenceChecker
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Builds a BottomSheetMediaV2ViewModel whatever modelClass asks for, so the cast holds
         * only when the requested class is this view model.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BottomSheetMediaV2ViewModel(app, systemFeaturePresenceChecker) as T
        }
    }
}
