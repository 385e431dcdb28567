/*
 * Converts comment counts between the server, mobile and stored forms, and the server step is the
 * only one that can meet a null.
 */
@file:JvmName("CommentsCountKt")

package family.kin.kin_app.responses

fun CommentsCountServerModel.toMobileModel(): CommentsCountMobileModel {
    // A missing server count becomes 0.
    return CommentsCountMobileModel(count ?: 0)
}

fun CommentsCountMobileModel.toDbModel(): CommentsCount {
    return CommentsCount(count)
}

fun CommentsCount.toMobileModel(): CommentsCountMobileModel {
    return CommentsCountMobileModel(count)
}
