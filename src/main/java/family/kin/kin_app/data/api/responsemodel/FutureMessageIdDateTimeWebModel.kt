/*
 * Pairs a message id with its scheduled time, both kept as strings under the JSON names given in
 * the annotations.
 */
package family.kin.kin_app.data.api.responsemodel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FutureMessageIdDateTimeWebModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("scheduledTime")
    val scheduledTime: String
): Serializable
