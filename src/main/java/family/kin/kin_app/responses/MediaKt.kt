/*
 * Converts media records between the server model, the mobile model and the stored Realm `Media`
 * object, with mobile as the middle step. Server-to-mobile replaces missing values with defaults,
 * while the mobile/database pair copies each field as is. Nested metadata goes through its own
 * matching conversion, and null metadata stays null.
 */
@file:JvmName("MediaKt")

package family.kin.kin_app.responses

/**
 * A server record with no `verified` value comes out verified (true), but missing `flagged`
 * becomes false and missing height or width becomes 0.
 */
fun MediaServerModel.toMobileModel() = MediaMobileModel(
    this.id,
    this.verified ?: true,
    this.flagged ?: false,
    this.title,
    this.caption,
    this.captureDate,
    this.captureLocationLabel,
    this.createdAt,
    this.height ?: 0,
    this.mimeType,
    this.path,
    this.updatedAt,
    this.width ?: 0,
    this.mediaType,
    this.ownerId,
    this.metadata?.toMobileModel(),
    this.error
)

/**
 * Arguments are positional, so their order must match `Media`'s constructor parameters exactly;
 * swapping two adjacent String fields would still compile.
 */
fun MediaMobileModel.toDbModel() = Media(
    this.id,
    this.verified,
    this.flagged,
    this.title,
    this.caption,
    this.captureDate,
    this.captureLocationLabel,
    this.createdAt,
    this.height,
    this.mimeType,
    this.path,
    this.updatedAt,
    this.width,
    this.mediaType,
    this.ownerId,
    this.metadata?.toDbModel(),
    this.error
)

fun Media.toMobileModel() = MediaMobileModel(
    this.id,
    this.verified,
    this.flagged,
    this.title,
    this.caption,
    this.captureDate,
    this.captureLocationLabel,
    this.createdAt,
    this.height,
    this.mimeType,
    this.path,
    this.updatedAt,
    this.width,
    this.mediaType,
    this.ownerId,
    this.metadata?.toMobileModel(),
    this.error
)
