/*
 * Parses error JSON with Gson into KinServerError and returns its error field. A null parse
 * result, a null error field, or a Gson I/O or syntax exception all give a default ErrorBody built
 * from string resources, and exceptions are also logged to NonFatalLogger.
 */
package family.kin.kin_app.util.error

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import family.kin.kin_app.R
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.responses.KinServerError
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import java.io.Reader

class ErrorBodyParserImpl(
    private val context: Context,
    private val nonFatalLogger: NonFatalLogger,
    private val gson: Gson
) : ErrorBodyParser {

    override fun parse(reader: Reader): ErrorBody {
        return try {
            // fromJson can return null, for example on empty input, and error can be null; both
            // cases fall back to the default body.
            gson.fromJson(reader, KinServerError::class.java)?.error ?: getDefaultErrorBody()
        } catch (e: JsonIOException) {
            parseOnCaughtException(e)
        } catch (e: JsonSyntaxException) {
            parseOnCaughtException(e)
        }
    }

    /**
     * Only JsonIOException and JsonSyntaxException get here; any other exception propagates out of
     * parse.
     */
    private fun parseOnCaughtException(exception: Exception): ErrorBody {
        exception.printStackTrace()
        nonFatalLogger.log(exception)
        return getDefaultErrorBody()
    }

    private fun getDefaultErrorBody(): ErrorBody {
        return ErrorBody(
            context.getString(R.string.error_no_code),
            context.getString(R.string.unexpected_error_occurred)
        )
    }
}
