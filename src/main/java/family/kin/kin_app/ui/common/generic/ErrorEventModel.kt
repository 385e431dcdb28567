/*
 * Sealed event whose single case carries an ErrorDomainModel for the receiver to handle.
 */
package family.kin.kin_app.ui.common.generic

import family.kin.kin_app.domain.ErrorDomainModel

sealed class ErrorEventModel{
    class ErrorEvent(val errorDomainModel: ErrorDomainModel): ErrorEventModel()
}
