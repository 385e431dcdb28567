/*
 * Turns an error code into localized title and body text; both AndroidMobile codes share the
 * generic error strings, and any other code, including null, gives null.
 */
package family.kin.kin_app.domain.errormapper

import android.content.Context
import family.kin.kin_app.R

@Deprecated("Use ErrorModelFactory instead")
class ErrorMapperImpl(private val context: Context): ErrorMapper {

    override fun map(errorCode: String?): ErrorMapper.ErrorModel? {
        return when(errorCode) {
            "AndroidMobile-1", "AndroidMobile-2" -> {
                val errorTitle = context.getString(R.string.error)
                val errorBody = context.getString(R.string.general_error)
                ErrorMapper.ErrorModel(errorTitle, errorBody)
            }
            else -> {
                null
            }
        }
    }
}
