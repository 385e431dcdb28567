/*
 * Registers Koin singletons for file handling: directory path strings and FileFactory instances,
 * each bound under a string qualifier defined in FileModule. The path entries are computed from
 * androidContext, while the two StandardFileFactory entries get their directory by looking up a
 * path entry through get(named(...)). Because of that lookup, a factory and its path must use
 * matching key constants. Since the entries are declared with single, each value is built once, on
 * first request, and then reused.
 */
package family.kin.kin_app.di.module

import android.os.Environment

import family.kin.kin_app.di.module.FileModule.PERSISTED_MULTIPLE_MEDIA_DIR_PATH_KEY
import family.kin.kin_app.di.module.FileModule.PERSISTED_MULTIPLE_MEDIA_DIR_SUFFIX
import family.kin.kin_app.di.module.FileModule.PERSISTED_MULTIPLE_MEDIA_FILE_FACTORY_KEY
import family.kin.kin_app.di.module.FileModule.TEMPORARY_CONTENT_PROVIDER_TO_LOCAL_FILE_FACTORY_KEY
import family.kin.kin_app.di.module.FileModule.TEMPORARY_CONTENT_PROVIDER_TO_LOCAL_IMAGE_DIR_PATH_KEY
import family.kin.kin_app.di.module.FileModule.TEMPORARY_CONTENT_PROVIDER_TO_LOCAL_VIDEO_DIR_PATH_KEY
import family.kin.kin_app.di.module.FileModule.TEMPORARY_MULTIPLE_MEDIA_DIR_PATH_KEY
import family.kin.kin_app.di.module.FileModule.TEMPORARY_MULTIPLE_MEDIA_DIR_SUFFIX
import family.kin.kin_app.di.module.FileModule.TEMPORARY_MULTIPLE_MEDIA_FILE_FACTORY_KEY
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.FileToFileWriter
import family.kin.kin_app.util.file.FileToFileWriterImpl
import family.kin.kin_app.util.file.StandardFileFactory
import family.kin.kin_app.util.file.TemporaryContentProviderToLocalFileFactoryImpl

import java.io.File

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Callers must ask for exactly these qualifier strings to get the matching instance.
 */
object FileModule {
    const val TEMPORARY_CONTENT_PROVIDER_TO_LOCAL_FILE_FACTORY_KEY = "temp_file_factory_key"
    const val TEMPORARY_MULTIPLE_MEDIA_FILE_FACTORY_KEY = "temporary_multiple_media_file_factory_key"
    const val PERSISTED_MULTIPLE_MEDIA_FILE_FACTORY_KEY = "persisted_multiple_media_file_factory_key"

    /**
     * Each suffix is appended to filesDir, e.g. ".../files" becomes
     * ".../files/temporary_multiple_media".
     */
    const val TEMPORARY_MULTIPLE_MEDIA_DIR_SUFFIX = "temporary_multiple_media"
    const val PERSISTED_MULTIPLE_MEDIA_DIR_SUFFIX = "persisted_multiple_media"

    const val TEMPORARY_CONTENT_PROVIDER_TO_LOCAL_IMAGE_DIR_PATH_KEY = "temporary_content_provider_to_local_image_dir_path_key"
    const val TEMPORARY_CONTENT_PROVIDER_TO_LOCAL_VIDEO_DIR_PATH_KEY = "temporary_content_provider_to_local_video_dir_path_key"
    const val TEMPORARY_MULTIPLE_MEDIA_DIR_PATH_KEY = "temporary_multiple_media_origin_path_key"
    const val PERSISTED_MULTIPLE_MEDIA_DIR_PATH_KEY = "persisted_multiple_media_origin_path_key"

}

val fileModule = module {
    // getExternalFilesDir returns null when external storage is unavailable, so the path then
    // falls back to a Pictures folder under internal filesDir. Only the path string is produced
    // here; the directory itself is not created.
    single<String>(named(TEMPORARY_CONTENT_PROVIDER_TO_LOCAL_IMAGE_DIR_PATH_KEY)) {
        androidContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
            ?: File(androidContext().filesDir, Environment.DIRECTORY_PICTURES).absolutePath
    }
    // Uses the same external-then-internal fallback as the pictures path, with the Movies folder
    // instead.
    single<String>(named(TEMPORARY_CONTENT_PROVIDER_TO_LOCAL_VIDEO_DIR_PATH_KEY)) {
        androidContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.absolutePath
            ?: File(androidContext().filesDir, Environment.DIRECTORY_MOVIES).absolutePath
    }
    // Joins the parts with File.separator by string concatenation, and does not create the
    // directory.
    single<String>(named(TEMPORARY_MULTIPLE_MEDIA_DIR_PATH_KEY)) {
        "${androidContext().filesDir.absolutePath}${File.separator}$TEMPORARY_MULTIPLE_MEDIA_DIR_SUFFIX"
    }
    single<String>(named(PERSISTED_MULTIPLE_MEDIA_DIR_PATH_KEY)) {
        "${androidContext().filesDir.absolutePath}${File.separator}$PERSISTED_MULTIPLE_MEDIA_DIR_SUFFIX"
    }
    single<FileFactory>(named(TEMPORARY_CONTENT_PROVIDER_TO_LOCAL_FILE_FACTORY_KEY)) {
        TemporaryContentProviderToLocalFileFactoryImpl(androidContext())
    }
    // The directory comes from the TEMPORARY_MULTIPLE_MEDIA_DIR_PATH_KEY entry and is resolved
    // when this factory is first requested.
    single<FileFactory>(named(TEMPORARY_MULTIPLE_MEDIA_FILE_FACTORY_KEY)) {
        StandardFileFactory(get(named(TEMPORARY_MULTIPLE_MEDIA_DIR_PATH_KEY)))
    }
    // Works the same way as the temporary factory, but draws on the persisted directory path.
    single<FileFactory>(named(PERSISTED_MULTIPLE_MEDIA_FILE_FACTORY_KEY)) {
        StandardFileFactory(get(named(PERSISTED_MULTIPLE_MEDIA_DIR_PATH_KEY)))
    }
    // Has no qualifier, so it is resolved by type alone.
    single<FileToFileWriter> { FileToFileWriterImpl() }
    // The app's temporary directory, requested under this qualifier.
    single(named("temporary_file"), definition = TempDirectoryDefinition)
}
