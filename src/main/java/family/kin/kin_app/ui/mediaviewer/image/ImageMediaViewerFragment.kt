/*
 * Shows one image or animated GIF as a page of the media viewer, with a caption, a progress bar
 * and an error container. The fragment is built through newInstance, which stores an InitDTO in
 * its arguments; onViewCreated reads it back, gets the page view model through the ServiceLocator
 * factory and observes its display model. onContentReady turns that model into a Glide load whose
 * listener switches between the loading, loaded and error views. An activity-scoped view model
 * holds caption visibility for the viewer, and taps on the container ask it to update. Every view
 * access goes through the nullable binding, which exists only between onCreateView and
 * onDestroyView.
 */
package family.kin.kin_app.ui.mediaviewer.image

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import family.kin.kin_app.databinding.FragmentMediaViewerImageBinding
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.mediaviewer.MediaViewerActivityViewModel
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerDisplayModel
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerMediaModel
import family.kin.kin_app.util.ServiceLocator

class ImageMediaViewerFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; all reads use safe calls, so a Glide or
     * LiveData callback that arrives after teardown does nothing.
     */
    private var _binding: FragmentMediaViewerImageBinding? = null
    /**
     * Both lateinit fields are assigned in onViewCreated; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageMediaViewerViewModel: ImageMediaViewerFragmentViewModel
    private lateinit var sharedMediaViewerActivityViewModel: MediaViewerActivityViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMediaViewerImageBinding.inflate(
            inflater,
            container,
            false
        )
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must hold the InitDTO that newInstance puts there; a fragment created any
        // other way fails here with IllegalArgumentException.
        val initDTO = requireNotNull(arguments?.getParcelable<InitDTO>(ARGS_INIT_DTO_KEY))

        val imageMediaViewerFragmentViewModelFactory =
            ServiceLocator.provideImageMediaViewerFragmentViewModelFactory(initDTO)
        // Scoped to the activity, so this fragment reads and updates the same visibility state as
        // the activity and any other fragment that asks for it.
        sharedMediaViewerActivityViewModel = ViewModelProvider(
            requireActivity()
        ).get(MediaViewerActivityViewModel::class.java)

        // Observed with the view lifecycle as owner, so this callback is removed when the view is
        // destroyed. The null-safe binding access keeps any late call a no-op.
        sharedMediaViewerActivityViewModel.viewsStateVisibilityLiveData.observe(
            viewLifecycleOwner,
            this::onViewsVisibilityChanged
        )

        // Scoped to this fragment, so the page model outlives configuration changes; the factory
        // is used only when no instance exists yet.
        imageMediaViewerViewModel = ViewModelProvider(
            this,
            imageMediaViewerFragmentViewModelFactory
        ).get(ImageMediaViewerFragmentViewModel::class.java)
        // Reading uiModelLiveData is what starts the load in the view model, so this observe call
        // sets off the first conversion.
        imageMediaViewerViewModel.uiModelLiveData.observe(
            viewLifecycleOwner,
            this::onContentReady
        )

        // The caption does not change here directly; it follows the shared state through
        // onViewsVisibilityChanged.
        _binding?.showHideContainer?.setOnClickListenerHandlingMultipleClicks {
            sharedMediaViewerActivityViewModel.updateViewsVisibility()
        }
    }

    private fun onContentReady(uiModel: MediaViewerDisplayModel.Image) {
        val url = uiModel.filePath
        val caption = uiModel.caption
        val mimeType = uiModel.mimeType

        // A null caption leaves the caption view as it was.
        if (caption != null) {
            // Caption
            _binding?.kinDisplayFullMediaCaptionView?.setCaptionText(caption)
        }

        // Preview when started initialization
        _binding?.progressBar?.visibility = View.VISIBLE
        // Resetting to the loading state before each load means a new model that arrives after an
        // earlier error shows the image view again and hides the error.
        _binding?.imageView?.visibility = View.VISIBLE
        _binding?.errorContainer?.visibility = View.GONE

        // Media itself
        val imageView = _binding?.imageView
        if (imageView != null) {
            // Exact string match: "image/gif" goes through asGif so it animates, while anything
            // else, such as "image/png" or "image/GIF", is loaded as a still drawable.
            if (mimeType == IMAGE_GIF_MIME_TYPE) {
                loadGif(imageView, url)
            } else {
                loadImage(imageView, url)
            }
        }
    }

    private fun onViewsVisibilityChanged(viewsStateVisibilityModel: MediaViewerActivityViewModel.ViewsStateVisibilityModel) {
        _binding?.kinDisplayFullMediaCaptionView?.visibility = if (viewsStateVisibilityModel.isCaptionVisible)
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * The application context gives a request manager that is not tied to this fragment's
     * lifecycle, which is why onDestroyView clears the request itself.
     */
    private fun loadImage(imageView: ImageView, url: String) {
        addRequestListener(
            Glide
                .with(requireActivity().applicationContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        ).into(imageView)
    }

    private fun loadGif(gifImageView: ImageView, url: String) {
        addRequestListener(
            Glide
                .with(requireActivity().applicationContext)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        ).into(gifImageView)
    }

    /**
     * Generic over the drawable type so one listener serves both the still-image and the GIF
     * builders; it maps the outcome to onError or onSuccess.
     */
    private fun <T : Drawable> addRequestListener(requestBuilder: RequestBuilder<T>): RequestBuilder<T> {
        return requestBuilder.listener(object : RequestListener<T> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<T>,
                isFirstResource: Boolean
            ): Boolean {
                e?.printStackTrace()
                onError()
                // Returning false lets Glide still go on to update the target after this callback
                // has switched to the error views.
                return false
            }

            override fun onResourceReady(
                resource: T,
                model: Any?,
                target: Target<T>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess()
                // Returning false lets Glide set the resource on the ImageView as it normally
                // would.
                return false
            }
        })
    }

    private fun onError() {
        _binding?.progressBar?.visibility = View.GONE
        _binding?.imageView?.visibility = View.GONE
        _binding?.errorContainer?.visibility = View.VISIBLE
    }

    private fun onSuccess() {
        _binding?.progressBar?.visibility = View.GONE
        _binding?.imageView?.visibility = View.VISIBLE
        _binding?.errorContainer?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()

        // Collapse the caption when paused
        _binding?.kinDisplayFullMediaCaptionView?.forceCollapse()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels the request and releases its resource while the view still exists, before the
        // binding is dropped.
        _binding?.imageView?.let {
            Glide.with(requireActivity().applicationContext).clear(it)
        }
        _binding = null
    }

    /**
     * DTOs for different use cases
     */
    data class InitDTO(
        val position: Int,
        val mediaViewerMediaModel: MediaViewerMediaModel
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InitDTO> = object : Parcelable.Creator<InitDTO> {
                // Reads the position and then the model, the same order writeToParcel writes them;
                // changing one order without the other breaks restoration.
                override fun createFromParcel(parcel: Parcel): InitDTO {
                    return InitDTO(
                        parcel.readInt(),
                        MediaViewerMediaModel.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<InitDTO?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Both values go into the same parcel, the model through its own writeToParcel, so the
         * CREATOR must read them back in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(position)
            mediaViewerMediaModel.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * Keys
         */
        private const val ARGS_INIT_DTO_KEY = "key_init_DTO"

        /**
         * Constants
         */
        private const val IMAGE_GIF_MIME_TYPE = "image/gif"

        /**
         * Stores initDTO under ARGS_INIT_DTO_KEY, which onViewCreated requires.
         */
        fun newInstance(
            initDTO: InitDTO
        ) = ImageMediaViewerFragment().withArguments {
            putParcelable(ARGS_INIT_DTO_KEY, initDTO)
        }
    }

}
