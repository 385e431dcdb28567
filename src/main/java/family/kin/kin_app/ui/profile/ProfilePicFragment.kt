/*
 * Lets the user choose a profile picture from the gallery or the camera, previews it, uploads it
 * and then hands control back to the hosting ProfileActivity. A fab tap shows the progress HUD,
 * disables the actions and runs the family availability check; its success action either creates
 * an alt user first (memorial or young profiles) or uploads straight away. Picked and captured
 * images land in imageUri through onActivityResult, and requestMediaCall copies, scales,
 * size-checks and posts that Uri as multipart. Results come back as LiveData observed in
 * registerObservers, and every failure re-enables the actions and hides the HUD. The code casts
 * its context to ProfileActivity throughout.
 */
package family.kin.kin_app.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.gson.JsonObject

import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.Interaction
import family.kin.kin_app.databinding.ProfilePicBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.models.AltUser
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.UserViewModel
import family.kin.kin_app.ui.common.IsInteractionWithFamilyAvailableViewModel
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.Extensions
import family.kin.kin_app.util.Extensions.Companion.toast
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.nonfatallogger.NonFatalLoggerImpl

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class ProfilePicFragment : ScopeFragment() {
    /**
     * Page progress copied from the newInstance argument in onCreateView, defaulting to 0 when the
     * key is absent.
     */
    var progress: Int? = 0
    private var _binding: ProfilePicBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null
    private val userViewModel: UserViewModel by stateViewModel()
    private val isInteractionWithFamilyAvailableViewModel: IsInteractionWithFamilyAvailableViewModel by stateViewModel()
    private val uiErrorHandler: UiErrorHandler by inject()
    /**
     * The image that requestMediaCall uploads; null means no picture is chosen, which is also what
     * the close button restores.
     */
    private var imageUri: Uri? = null
    /**
     * FileProvider Uri handed to the camera; it is copied into imageUri only after the captured
     * file decodes successfully.
     */
    private var pendingCameraUri: Uri? = null
    /**
     * Absolute path of the last temp file made by createImageFile; the camera result decodes from
     * it, and requestMediaCall passes it to scaleBitmap.
     */
    private var currentMediaPath: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ProfilePicBinding.inflate(inflater, container, false)
        // The HUD binding is bound to the same root view, so its views are found inside the
        // profile pic layout rather than inflated on their own.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        arguments?.let {
            progress = it.getInt(ARGUMENT_PAGE_PROGRESS, 0)
        }
        configureUI()
        registerObservers()
        return _binding!!.root
    }

    private fun registerObservers() {
        // An upload success records the returned media id on the application object and asks
        // ProfileActivity to update the user; that update's success then arrives in the next
        // observer.
        userViewModel.uploadProfilePicResponse.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    (ServiceLocator.application as KinApplication).userProfileMediaId = response.data.id
                    if (requireActivity() is ProfileActivity) (context as ProfileActivity).updateUser()
                }
                is Resource.Failure -> {
                    enableActions(true)
                    AlertManager.hideProgressHud(_progressBinding)
                    Common.showDialogForError(activity, response)
                }
            }
        })
        // The last step of the chain: a successful user update ends the profile flow with the
        // returned id.
        userViewModel.updateUserResponse.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    (requireActivity() as ProfileActivity).endOfProfileAction(response.data.id)
                }
                is Resource.Failure -> {
                    enableActions(true)
                    AlertManager.hideProgressHud(_progressBinding)
                    Common.showDialogForError(activity, response)
                }
            }
        })
        // Alt user creation stores the new id on the shared altUser, then either uploads the
        // chosen image or, with no image, ends the flow using the alt user's id.
        userViewModel.createAltUserResponse.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    val altUser = (ServiceLocator.application as KinApplication).altUser
                    altUser?.userId = response.data.id
                    if (imageUri != null) {
                        requestMediaCall()
                    } else {
                        (requireActivity() as ProfileActivity).endOfProfileAction(response.data.id)
                    }
                }
                is Resource.Failure -> {
                    enableActions(true)
                    AlertManager.hideProgressHud(_progressBinding)
                    Common.showDialogForError(activity, response)
                }
            }
        })

        isInteractionWithFamilyAvailableViewModel.eventModelLiveData.observe(viewLifecycleOwner, {
            // A null content is ignored; error events go to uiErrorHandler and restore the UI, and
            // success events run their onSuccessAction.
            val eventModel: IsInteractionWithFamilyAvailableViewModel.EventModel? = it.contentIfNotHandled
            eventModel?.let { eventModel2 ->
                if (eventModel2 is IsInteractionWithFamilyAvailableViewModel.EventModel.ErrorEvent) {
                    uiErrorHandler.handle(activity, eventModel2.errorDomainModel)
                    enableActions(true)
                    AlertManager.hideProgressHud(_progressBinding)
                    return@let
                }
                if (eventModel2 is IsInteractionWithFamilyAvailableViewModel.EventModel.Success) eventModel2.onSuccessAction()
            }
        })
    }

    private fun configureUI() {
        // The HUD and disabled actions are set before the availability check, so the fab cannot
        // start a second request while one is in flight.
        _binding?.fab?.setOnClickListenerHandlingMultipleClicks {
            AlertManager.showProgressHud(activity, _progressBinding = _progressBinding)
            enableActions(false)
            isInteractionWithFamilyAvailableViewModel {
                // Requires a current family and an altUser on the application; the non-null
                // assertions throw otherwise. accountType is 2 whenever memorial is set, so
                // memorial plus young still sends 2, and young alone sends 1.
                if ((context as ProfileActivity).memorial or (context as ProfileActivity).young) {
                    val altUser: AltUser? = (ServiceLocator.application as KinApplication).altUser
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(
                        "familyId",
                        userViewModel.familyManager.currentFamilyRunBlocking(requireContext())?.id!!
                    )
                    jsonObject.addProperty("lastName", altUser!!.lastName)
                    jsonObject.addProperty(
                        "accountType",
                        if ((context as ProfileActivity).memorial) 2 else 1
                    )
                    jsonObject.addProperty("firstName", altUser.firstName)
                    userViewModel.createAltUser(jsonObject)
                } else {
                    requestMediaCall()
                }
            }
        }
        _binding?.imgProfile?.setOnClickListener {
            showMediaOptions()
        }
        // Removing the picture restores the placeholder, hides the close button, clears imageUri,
        // disables the fab and turns the skip action back on.
        _binding?.fabClose?.setOnClickListener {
            DefaultAnalyticsManager.instance.send(Interaction.CREATE_PROFILE__DELETED_IMAGE)
            _binding?.imgProfile?.setImageResource(R.drawable.profile_placeholder)
            it.visibility = View.INVISIBLE
            imageUri = null
            Common.setFab(_binding?.fab!!, false)
            (context as ProfileActivity).setSkipAction(true)
        }
    }

    /**
     * Keeps the fab and the activity's skip action in step; false while a request runs, true on
     * each failure path.
     */
    fun enableActions(enabled: Boolean) {
        Common.setFab(_binding?.fab!!, enabled)
        (context as ProfileActivity).setSkipAction(enabled)
    }

    private fun showMediaOptions() {
        val bottomSheetFragment = BottomSheetProfileMediaDialogFragment()
        bottomSheetFragment.show(requireActivity().supportFragmentManager, "BottomSheetProfileMedia")
    }

    /**
     * Camera hardware is checked first; the permission flow then carries PICK_CAMERA so a granted
     * permission goes directly to dispatchTakePictureIntent.
     */
    fun requestCamera() {
        if (requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            checkForPermissions(Manifest.permission.CAMERA, "camera", PICK_CAMERA)
        } else {
            Toast.makeText(requireContext(), getString(R.string.device_not_supported), Toast.LENGTH_SHORT).show()
        }
    }

    fun requestPhoto() {
        val getIntent =
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(type))
            }
        if (getIntent.resolveActivity(requireContext().packageManager) != null) {
            val pickIntent = Intent.createChooser(getIntent, getString(R.string.select_picture))
            startActivityForResult(pickIntent, PICK_IMAGE)
        } else {
            requireActivity().toast(getString(R.string.no_gallery))
        }
    }

    /**
     * Already granted: only PICK_CAMERA acts, any other code does nothing. Otherwise a rationale
     * dialog or a direct request. Requests go through ActivityCompat on the host activity, so the
     * grant result is delivered to the activity's onRequestPermissionsResult rather than to this
     * fragment.
     */
    private fun checkForPermissions(permission: String, name: String, requestCode: Int) {
        when {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
            -> {
                when (requestCode) {
                    PICK_CAMERA -> dispatchTakePictureIntent()
                }
            }
            shouldShowRequestPermissionRationale(permission) -> showRationaleDialog(
                permission,
                name,
                requestCode
            )
            else -> ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(permission),
                requestCode
            )
        }
    }

    /**
     * noAutoDismiss stops the buttons closing the dialog on their own, which is why each one calls
     * dismiss; touches outside cannot cancel it either, so the user has to choose.
     */
    private fun showRationaleDialog(permission: String, name: String, requestCode: Int) {
        val dialog = MaterialDialog(requireContext())
        dialog.apply {
            title(R.string.permission_required)
            message(
                text = String.format(
                    getString(R.string.permission_name_required),
                    name
                )
            )
            positiveButton {
                it.dismiss()
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(permission), requestCode)
            }
            negativeButton {
                it.dismiss()
            }
            cancelOnTouchOutside(false)
            noAutoDismiss()
        }
        dialog.show()
    }

    /**
     * EXTRA_OUTPUT makes the camera write the full image into the temp file. With no camera app,
     * or if the file cannot be created, the method returns without starting anything.
     */
    fun dispatchTakePictureIntent() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile(PICK_CAMERA)
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    ex.printStackTrace()
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The authority string has to match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    pendingCameraUri = FileProvider.getUriForFile(
                        requireContext(),
                        "family.kin.kin_app.fileprovider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCameraUri)
                    startActivityForResult(takePictureIntent, PICK_CAMERA)
                }
            }
        }
    }

    /**
     * For PICK_CAMERA the file goes in the Pictures folder of the app's external files dir with a
     * ".jpeg" suffix; any other type uses that dir's root and no suffix. createTempFile inserts
     * random digits, giving names like "<timestamp>_12345.jpeg". Setting currentMediaPath is a
     * side effect callers rely on.
     */
    private fun createImageFile(type: Int): File {
        val timeStamp = Common.formatterFile.format(Date())
        val directory: String? = when (type) {
            PICK_CAMERA -> Environment.DIRECTORY_PICTURES
            else -> null
        }
        val storageDir = requireActivity().getExternalFilesDir(directory)
        val suffix = when (type) {
            PICK_CAMERA -> ".jpeg"
            else -> ""
        }
        val file = File.createTempFile(
            "${timeStamp}_", /* prefix */
            suffix, /* suffix */
            storageDir /* directory */
        )
        currentMediaPath = file.absolutePath
        return file
    }

    companion object {
        /**
         * The progress value travels in the arguments bundle under ARGUMENT_PAGE_PROGRESS and is
         * read back in onCreateView.
         */
        fun newInstance(progress: Int): ProfilePicFragment {
            return ProfilePicFragment().apply {
                arguments = Bundle(1).apply { putInt(ARGUMENT_PAGE_PROGRESS, progress) }
            }
        }

        private const val ARGUMENT_PAGE_PROGRESS = "progress"
        /**
         * Request codes shared by activity results and permission requests; onActivityResult and
         * checkForPermissions branch on them.
         */
        const val PICK_IMAGE: Int = 100
        const val PICK_CAMERA = 200
        private val TAG: String = "ProfilePicFragment"
    }

    /**
     * Runs only when the fragment is attached and an image is chosen. It copies the image into the
     * cache dir, scales it, rejects files that Common.canUploadMedia refuses, then uploads it as
     * the "file" form part.
     */
    internal fun requestMediaCall() {
        val applicationContext: Context? = activity?.applicationContext
        // With no activity the call returns before touching the HUD or the actions.
        applicationContext ?: return
        if (imageUri != null) {
            // A null cache file or descriptor ends the call with no dialog; the HUD is hidden and
            // the actions are enabled again.
            val copyFile = cacheFileFor(imageUri!!) ?: run {
                enableActions(true)
                AlertManager.hideProgressHud(_progressBinding)
                return
            }
            val imageFd = requireContext().contentResolver.openAssetFileDescriptor(
                imageUri!!,
                "r",
                null
            ) ?: run {
                enableActions(true)
                AlertManager.hideProgressHud(_progressBinding)
                return
            }
            Common.copyFileToLocal(copyFile, imageFd)
            // Scaling is skipped when the stream does not decode, and the size check below reads
            // the cache file's length only after this step.
            FileInputStream(copyFile).use {
                val b = BitmapFactory.decodeStream(it)
                b?.let { bit -> Common.scaleBitmap(bit, 1440, copyFile.absolutePath, currentMediaPath) }
            }
            if (!Common.canUploadMedia(copyFile.length())) {
                Common.showMessageDialog(
                    requireContext(),
                    getString(R.string.upload_size_exceeded),
                    getString(R.string.upload_size_exceeded_message),
                    false,
                    false
                )
                enableActions(true)
                AlertManager.hideProgressHud(_progressBinding)
                return
            }
            val extension = copyFile.extension
            // "jpg" is mapped to image/jpeg; other extensions pass through, so "png" gives
            // "image/png" and "jpeg" gives "image/jpeg".
            val name = if (extension == "jpg") "image/jpeg" else "image/$extension"
            val requestBody: RequestBody = copyFile.asRequestBody(name.toMediaTypeOrNull())
            val multiPart = MultipartBody.Part.createFormData("file", copyFile.name, requestBody)
            // The HUD is shown again here because requestMediaCall is also reached from the alt
            // user observer.
            AlertManager.showProgressHud(activity, _progressBinding = _progressBinding)
            val currentFamily: FamilyMobileModel? = userViewModel.familyManager.currentFamilyRunBlocking(applicationContext)
            val familyId: String? = currentFamily?.id
            // Without a current family the upload uses the overload that takes no family id.
            if (familyId == null) {
                userViewModel.uploadImage(multiPart, requestBody)
            } else {
                userViewModel.uploadImage(familyId, multiPart, requestBody)
            }
        }
    }

    /**
     * Maps a content Uri to a file in the cache dir named after the resolver's display name.
     * File(...).name keeps only the last path segment, so "a/b.jpg" gives "b.jpg". The canonical
     * parent check returns null for a name such as "..", whose file resolves outside cacheDir.
     */
    private fun cacheFileFor(uri: Uri): File? {
        val cacheDir = requireContext().cacheDir
        val displayName = File(with(Extensions) { requireContext().contentResolver.getFileName(uri) }).name
        val file = File(cacheDir, displayName)
        return if (file.canonicalFile.parentFile == cacheDir.canonicalFile) file else null
    }

    /**
     * A result other than RESULT_OK leaves imageUri and the preview as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataIntent)
        when (requestCode) {
            PICK_IMAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    DefaultAnalyticsManager.instance.send(Interaction.CREATE_PROFILE__CAPTURED_IMAGE)
                    // A gallery pick keeps the content URI; the camera path sets imageUri on a
                    // successful capture, so both sources reach requestMediaCall through imageUri.
                    imageUri = dataIntent?.data
                    // The preview loads from the content Uri, so nothing is copied until
                    // requestMediaCall runs.
                    Glide.with(requireContext()).load(imageUri).into(_binding!!.imgProfile)
                    _binding?.fabClose?.visibility = View.VISIBLE
                    Common.setFab(_binding?.fab!!, true)
                }
            }
            PICK_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    DefaultAnalyticsManager.instance.send(Interaction.CREATE_PROFILE__CAPTURED_IMAGE)
                    // The camera writes to currentMediaPath, so that is the file decoded here;
                    // pendingCameraUri points at the same file.
                    val bit = BitmapFactory.decodeFile(currentMediaPath)
                    // A failed decode is logged, shown as a toast, and leaves imageUri unchanged,
                    // so an earlier picture stays selected.
                    if (bit == null) {
                        NonFatalLoggerImpl.logBitmapFactoryDecodeFileError(currentMediaPath ?: "", pendingCameraUri)
                        activity?.toast(getString(R.string.error_decoding_bitmap_null_message))
                        return
                    }
                    imageUri = pendingCameraUri
                    // The captured file is scaled to 500 in place before the preview loads it from
                    // the path.
                    Common.scaleBitmap(bit, 500, currentMediaPath!!)
                    Glide.with(requireContext()).load(currentMediaPath).into(_binding!!.imgProfile)
                    _binding?.fabClose?.visibility = View.VISIBLE
                    Common.setFab(_binding?.fab!!, true)
                }
            }
        }
    }

    /**
     * The media id on the application is cleared when the fragment is really destroyed, but kept
     * across a configuration change such as rotation.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true) {
            (ServiceLocator.application as KinApplication).userProfileMediaId = ""
        }
    }
}
