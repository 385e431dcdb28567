/*
 * Copies the image eTag, thumbnail and banner flag between the server, mobile and Realm metadata
 * models.
 */
@file:JvmName("MetadataKt")

package family.kin.kin_app.responses

/**
 * A null server banner flag becomes false.
 */
fun MetadataServerModel.toMobileModel(): MetadataMobileModel =
    MetadataMobileModel(eTag, thumbnail, showFutureMessageBanner ?: false)

fun MetadataMobileModel.toDbModel(): Metadata = Metadata(eTag, thumbnail, showFutureMessageBanner)

fun Metadata.toMobileModel(): MetadataMobileModel =
    MetadataMobileModel(eTag, thumbnail, showFutureMessageBanner)
