package family.kin.kin_app.ui.common.onactivityresult.upgrade

/**
 * What the host does after UpgradeActivity returns RESULT_OK with an action key.
 */
enum class OnSuccessUpgradeAction {
    START_CREATE_FAMILY_FLOW,
}
