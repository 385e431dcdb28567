/*
 * Closed set of media kinds, each returning a new temporary-file naming provider per call. Video
 * gives an MP4 provider for the movies directory, and Picture gives a JPEG provider for the
 * pictures directory.
 */
package family.kin.kin_app.util.file

sealed interface KinMediaIntentType {
    fun provideTempFileDataProvider(): TemporaryFilePathDataProvider

    object Video : KinMediaIntentType {
        override fun provideTempFileDataProvider(): TemporaryFilePathDataProvider {
            return VideoTemporaryFilePathDataProvider()
        }
    }

    object Picture : KinMediaIntentType {
        override fun provideTempFileDataProvider(): TemporaryFilePathDataProvider {
            return PictureTemporaryFilePathDataProvider()
        }
    }
}
