/*
 * Text values for one upgrade tier; currentPage is the only mutable field and starts false.
 */
package family.kin.kin_app.models

class UpgradeCell(
    val tier: String,
    val storage: String,
    val members: String,
    val push: String,
    val price: String,
    val billed: String,
    val upgrade: String,
    var currentPage: Boolean = false
)
