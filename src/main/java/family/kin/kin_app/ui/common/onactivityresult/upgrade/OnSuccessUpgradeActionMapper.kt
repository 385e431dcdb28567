package family.kin.kin_app.ui.common.onactivityresult.upgrade

import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity

/**
 * Maps the action key that UpgradeActivity returns to an action; a missing or unknown key maps to
 * null.
 */
class OnSuccessUpgradeActionMapper(private val upgradeActionKey: String?) {

    fun map(): OnSuccessUpgradeAction? {
        return when (upgradeActionKey) {
            UpgradeActivity.UPGRADE_ACTIVITY_RESULT_VALUE_ACTION_ON_SUCCESS_START_CREATE_FAMILY_FLOW ->
                OnSuccessUpgradeAction.START_CREATE_FAMILY_FLOW
            else -> null
        }
    }
}
