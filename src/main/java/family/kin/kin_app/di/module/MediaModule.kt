/*
 * Registers media services (URIs, capture dates, bitmap and EXIF handling, media paths,
 * compression) as lazily created Koin singletons. The bitmap writer gets a copy manager, which
 * gets an attributes map factory, which gets an attributes provider; each is resolved when its
 * consumer is first built. Two capture date retrievers share one interface and are separated by
 * qualifiers whose text matches the constants in MediaModule.
 */
package family.kin.kin_app.di.module

import android.provider.MediaStore
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.usecase.UriManagerImpl
import family.kin.kin_app.util.AndroidMediaPathProvider
import family.kin.kin_app.util.AndroidMediaPathProviderImpl
import family.kin.kin_app.util.BitmapToFileWriter
import family.kin.kin_app.util.BitmapToFileWriterImpl
import family.kin.kin_app.util.file.UriForFileProvider
import family.kin.kin_app.util.file.UriForFileProviderImpl
import family.kin.kin_app.util.media.ImageMediaDateRetriever
import family.kin.kin_app.util.media.MediaDateRetriever
import family.kin.kin_app.util.media.MediaImageLoader
import family.kin.kin_app.util.media.MediaImageLoaderImpl
import family.kin.kin_app.util.media.VideoMediaDateRetriever
import family.kin.kin_app.util.mediaprocessing.BitmapValidator
import family.kin.kin_app.util.mediaprocessing.BitmapValidatorImpl
import family.kin.kin_app.util.mediaprocessing.CopyExifManager
import family.kin.kin_app.util.mediaprocessing.CopyExifManagerImpl
import family.kin.kin_app.util.mediaprocessing.ExifAttributesMapFactory
import family.kin.kin_app.util.mediaprocessing.ExifAttributesMapFactoryImpl
import family.kin.kin_app.util.mediaprocessing.ExifAttributesProvider
import family.kin.kin_app.util.mediaprocessing.ExifAttributesProviderImpl
import family.kin.kin_app.util.mediaprocessing.ImageCompressorManager
import family.kin.kin_app.util.mediaprocessing.ImageCompressorManagerImpl
import family.kin.kin_app.util.mediaprocessing.VideoCompressorManager
import family.kin.kin_app.util.mediaprocessing.VideoCompressorManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.Locale

/**
 * Qualifier keys for the two date retriever bindings; their values equal the literals used in the
 * module below.
 */
object MediaModule {
    const val IMAGE_FILE_CAPTURE_DATE_PROVIDER_KEY = "image_file_capture_date_provider_key"
    const val VIDEO_FILE_CAPTURE_DATE_PROVIDER_KEY = "video_file_capture_date_provider_key"
}

val mediaModule = module {
    single<UriManager> {
        UriManagerImpl(get())
    }

    // The qualifier is a literal, not the constant, so a lookup through
    // named(IMAGE_FILE_CAPTURE_DATE_PROVIDER_KEY) finds this binding only while both strings stay
    // identical.
    single<MediaDateRetriever>(qualifier = named("image_file_capture_date_provider_key")) {
        ImageMediaDateRetriever(context = get())
    }

    single<MediaDateRetriever>(qualifier = named("video_file_capture_date_provider_key")) {
        // Locale.getDefault() is read once, when this singleton is created, so a later change of
        // the default locale does not reach this instance.
        VideoMediaDateRetriever(context = get(), defaultLocale = Locale.getDefault())
    }

    single<MediaImageLoader> {
        MediaImageLoaderImpl()
    }

    single<UriForFileProvider> {
        // androidContext() returns the Context given at Koin start and throws if none was given,
        // while the other entries obtain Context through get().
        UriForFileProviderImpl(context = androidContext())
    }

    single<BitmapValidator> {
        BitmapValidatorImpl()
    }

    single<BitmapToFileWriter> {
        BitmapToFileWriterImpl(copyExifManager = get())
    }

    single<CopyExifManager> {
        CopyExifManagerImpl(
            exifAttributesMapFactory = get()
        )
    }

    single<ExifAttributesMapFactory> {
        ExifAttributesMapFactoryImpl(
            exifAttributesProvider = get()
        )
    }

    single<ExifAttributesProvider> {
        ExifAttributesProviderImpl()
    }

    single<AndroidMediaPathProvider> {
        // The projection is built once, at creation, and names the single column passed to the
        // path provider.
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        AndroidMediaPathProviderImpl(
            context = get(),
            contentResolver = androidContext().contentResolver,
            projection = projection
        )
    }

    single<VideoCompressorManager> {
        // The logger is not bound in this module, so creating this singleton fails on first
        // request unless a loaded module provides one.
        VideoCompressorManagerImpl(nonFatalLogger = get())
    }

    single<ImageCompressorManager> {
        ImageCompressorManagerImpl(context = get())
    }

    // `this` is the resolving scope and `it` holds the parameters of the first request; because
    // this is a single, parameters passed on later lookups are ignored.
    single { ExifExtractorDefinition(this, it) }
}
