/*
 * Server reply to a bucket allocation; Gson fills bucketId from the JSON key "id".
 */
package family.kin.kin_app.responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AllocateMediaBucketServerResponseModel(
	@SerializedName("id")
	val bucketId: String
) : Serializable
