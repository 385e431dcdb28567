/*
 * Declares a suspending video compression from a source path to a destination path, with success,
 * failure and cancellation outcomes.
 */
package family.kin.kin_app.util.mediaprocessing

interface VideoCompressorManager {
    suspend fun compressVideo(
        sourceFilePath: String,
        destinationFilePath: String
    ): Result

    sealed class Result {
        class Success(val desFilePath: String) : Result()
        /**
         * The failure message is a plain constructor parameter, not kept as a property.
         */
        class Failure(
            val sourceFilePath: String,
            val destinationFilePath: String,
            failureMessage: String
        ) : Result()

        class Cancelled(
            val sourceFilePath: String,
            val destinationFilePath: String
        ) : Result()
    }
}
