/*
 * Describes a created post as the server returns it, with Gson mapping each JSON key named in
 * @SerializedName onto its property. The post carries the nested family, media, owner and tagged
 * members as well as the plain id strings for them.
 */
package family.kin.kin_app.data.api.responsemodel.post

import com.google.gson.annotations.SerializedName

import family.kin.kin_app.responses.Family
import family.kin.kin_app.responses.Media
import family.kin.kin_app.responses.Member

import java.util.Date

data class CreatePostServerResponseModel(
    @SerializedName("active")
    val active: Boolean,

    @SerializedName("content")
    val content: String,

    @SerializedName("createdAt")
    val createdAt: Date,

    @SerializedName("family")
    val family: Family,

    @SerializedName("familyId")
    val familyId: String,

    @SerializedName("flagged")
    val flagged: Boolean,

    @SerializedName("id")
    val id: String,

    @SerializedName("media")
    val media: Media,

    @SerializedName("mediaId")
    val mediaId: String,

    @SerializedName("owner")
    val owner: Member,

    @SerializedName("ownerId")
    val ownerId: String,

    @SerializedName("taggedUsers")
    val taggedUsers: List<Member>,

    @SerializedName("type")
    val type: Int,

    @SerializedName("updatedAt")
    val updatedAt: Date
)
