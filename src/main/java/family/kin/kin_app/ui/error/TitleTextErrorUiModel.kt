/*
 * Carries an error dialog's title and message, copied from a domain title-text error's title and
 * user-friendly message.
 */
package family.kin.kin_app.ui.error

import family.kin.kin_app.domain.ErrorDomainModel

data class TitleTextErrorUiModel(val title: String, val message: String) {

    companion object {
        fun from(model: ErrorDomainModel.TitleTextErrorModel) =
            TitleTextErrorUiModel(model.title,model.userFriendlyMessage)
    }

}
