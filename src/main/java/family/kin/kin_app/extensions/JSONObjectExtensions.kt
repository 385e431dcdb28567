/*
 * Reads a string attribute leniently: a missing key or a JSON error is printed, optionally passed
 * to the logger, and turned into null.
 */
package family.kin.kin_app.extensions

import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import org.json.JSONObject

/**
 * Returns 'String' value from JSONObject, null otherwise
 */
fun JSONObject.getAttrValueStringOrNull(attrName: String, nonFatalLogger: NonFatalLogger? = null): String? {
    return try {
        this.getString(attrName)
    } catch (e: Exception) {
        e.printStackTrace()
        nonFatalLogger?.log(e)
        null
    }
}
