/*
 * Turns an error response read from a Reader into an ErrorBody.
 */
package family.kin.kin_app.util.error

import family.kin.kin_app.responses.ErrorBody
import java.io.Reader

interface ErrorBodyParser {
    fun parse(reader: Reader): ErrorBody
}
