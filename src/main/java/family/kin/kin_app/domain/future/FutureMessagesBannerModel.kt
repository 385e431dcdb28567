package family.kin.kin_app.domain.future

/**
 * Banner entry with an id, display name and image path.
 */
data class FutureMessagesBannerModel(
    val id: String,
    val name: String,
    val imagePath: String
)
