/*
 * Holds one tier's name, description, monthly and annual product IDs, feature list and numeric
 * level, with its limits nested in a separate config; every field may be null.
 */
package family.kin.kin_app.responses

data class NewTierServerModel(
    val name:  String?,
    val serviceLevelConfig: NewTierServiceLevelConfigServerModel?,
    val description: String?,
    val monthlyProductId: String?,
    val annualProductId: String?,
    val features: List<String>?,
    val serviceLevel: Int?
)
