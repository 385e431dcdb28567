package family.kin.kin_app.ui.home

/**
 * Stateless singleton that, applied to the home activity, calls onFamilyUpdated.
 */
internal object FamilyUpdatedHandler : (HomeActivity) -> Unit {
    override fun invoke(homeActivity: HomeActivity) {
        homeActivity.onFamilyUpdated()
    }
}
