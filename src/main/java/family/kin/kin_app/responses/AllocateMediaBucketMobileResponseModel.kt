/*
 * Holds the allocated media bucket id after conversion from the server response.
 */
package family.kin.kin_app.responses

class AllocateMediaBucketMobileResponseModel(
	val bucketId: String
)
