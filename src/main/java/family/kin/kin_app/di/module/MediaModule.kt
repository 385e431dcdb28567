package family.kin.kin_app.di.module

/**
 * The two keys must stay distinct so image and video lookups never collide.
 */
object MediaModule {
    const val IMAGE_FILE_CAPTURE_DATE_PROVIDER_KEY = "image_file_capture_date_provider_key"
    const val VIDEO_FILE_CAPTURE_DATE_PROVIDER_KEY = "video_file_capture_date_provider_key"
}
