/*
 * Serializable choice of when the picker commits its value, passed inside the fragment's InitDTO.
 */
package family.kin.kin_app.ui.common.datetimepicker

import java.io.Serializable

sealed class DateTimePickerCommitConfiguration: Serializable {
    object OnTopRightActionEvent : DateTimePickerCommitConfiguration()
    object Immediate : DateTimePickerCommitConfiguration()
}
