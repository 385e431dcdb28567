/*
 * Converts comments along server → mobile → Realm and back from Realm to mobile. The nested owner
 * member goes through its own converter at each step and stays null when absent.
 */
package family.kin.kin_app.responses

/**
 * When the server omits a flag, active becomes true and flagged becomes false. For example, a
 * response with active null yields a visible comment.
 */
fun CommentServerResponseModel.toMobileModel() :  CommentMobileModel {
 return  CommentMobileModel(
        id,
        active ?: true,
        flagged ?: false,
        content,
        createdAt,
        updatedAt,
        mediaId,
        ownerId,
        owner?.toMobileModel()
    )
}

fun CommentMobileModel.toDbModel() : Comment {
    // The labelled receiver reads from the mobile model, because this inside apply is the new
    // Comment.
    return  Comment().apply {
        id          = this@toDbModel.id
        active      = this@toDbModel.active
        flagged     = this@toDbModel.flagged
        content     = this@toDbModel.content
        createdAt   = this@toDbModel.createdAt
        updatedAt   = this@toDbModel.updatedAt
        mediaId     = this@toDbModel.mediaId
        ownerId     = this@toDbModel.ownerId
        owner       = this@toDbModel.owner?.toDbModel()
    }
}

fun Comment.toMobileModel() : CommentMobileModel {
    // The mobile model needs a non-null id, so a stored Comment whose id is null throws here.
    return CommentMobileModel(
        id          = this.id!!,
        active      = this.active,
        flagged     = this.flagged,
        content     = this.content,
        createdAt  = this.createdAt,
        updatedAt  = this.updatedAt,
        mediaId     = this.mediaId,
        ownerId     = this.ownerId,
        owner       = this.owner?.toMobileModel()
    )
}
