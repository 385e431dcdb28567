package family.kin.kin_app.ui.settings

import org.koin.androidx.scope.ScopeFragment

/**
 * Settings picture screen that the Koin scoped module gives its own scope. It shows no view of its
 * own.
 */
class PicFragment : ScopeFragment()
