package family.kin.kin_app.ui.home

/**
 * Stateless singleton doing the same: applied to the activity, calls onFamilyUpdated.
 */
internal object FamilyUpdatedSecondHandler : (HomeActivity) -> Unit {
    override fun invoke(homeActivity: HomeActivity) {
        homeActivity.onFamilyUpdated()
    }
}
