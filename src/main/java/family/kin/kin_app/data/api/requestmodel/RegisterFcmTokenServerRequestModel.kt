/*
 * Request body that lists device identifier strings under the property deviceId.
 */
package family.kin.kin_app.data.api.requestmodel

data class RegisterFcmTokenServerRequestModel(
    val deviceId: List<String>
)
