/*
 * Carries a list of device ID strings as a request body.
 */
package family.kin.kin_app.data.api.requestmodel

data class UnRegisterFcmTokenServerRequestModel(
    val deviceId: List<String>
)
