package family.kin.kin_app.util.file

/**
 * Supplies the prefix, suffix and folder name used to create a temp media file.
 */
interface TemporaryFilePathDataProvider {
    fun providePrefix(): String
    fun provideSuffix(): String

    /**
     * Use to get the folder you will get your temp image from
     *
     * @return `Environment.DIRECTORY_PICTURES`, or another folder
     */
    fun provideEnvironment(): String
}
