/*
 * Hosts the upgrade flow inside its own child container: on first creation it shows
 * UpgradeFragment, and when that fragment reports back through UpgradeFragment.Listener, it swaps
 * in CongratulationsUpgradeFragment in the same container. Both listener callbacks build the same
 * InitDTO and differ only in the start date they pass. Other code can ask whether the
 * congratulations screen is currently shown.
 */
package family.kin.kin_app.ui.settings.upgrade

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentUpgradeFunctionalityBinding
import family.kin.kin_app.extensions.activityIsBarsManagerListenerCheck
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.toolbar.BarsManager

import org.koin.androidx.scope.ScopeFragment

class UpgradeFunctionalityFragment: ScopeFragment(), UpgradeFragment.Listener {

    private var _binding: FragmentUpgradeFunctionalityBinding? = null
    private var barsManagerListener: BarsManager.Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentUpgradeFunctionalityBinding.inflate(inflater, container, false)

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on first creation; after recreation the child FragmentManager restores its own
        // fragments, so adding UpgradeFragment again would stack a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.replaceFragment(
                R.id.main_container,
                UpgradeFragment.newInstance("UPGRADE_FRAGMENT")
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the binding is dropped here to stop holding
        // destroyed views.
        _binding = null
    }

    /**
     * An immediate grant has no deferred start, so null is passed as the start date.
     */
    override fun onNewUserRightsGranted(planName: String ) {
        childFragmentManager.replaceFragment(
            R.id.main_container,
            CongratulationsUpgradeFragment.newInstance(CongratulationsUpgradeFragment.InitDTO(
                uiBarsModelKey = "CONGRATULATIONS_UPGRADE_FRAGMENT",
                planName,
                    null
            ))
        )
    }

    override fun onDeferredSubscriptionPurchased(
        planName: String,
        deferredSubscriptionStartDate: ParcelableLocalDateTime? ) {
        childFragmentManager.replaceFragment(
            R.id.main_container,
            CongratulationsUpgradeFragment.newInstance(
                CongratulationsUpgradeFragment.InitDTO(
                    uiBarsModelKey = "CONGRATULATIONS_UPGRADE_FRAGMENT",
                    planName,
                    deferredSubscriptionStartDate)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activityIsBarsManagerListenerCheck()
        // The cast throws ClassCastException if the host activity does not implement
        // BarsManager.Listener.
        barsManagerListener = context as BarsManager.Listener
    }


    fun isCongratulationsFragmentOnScreen(): Boolean {
        // True if any fragment currently added to the child manager is a
        // CongratulationsUpgradeFragment, e.g. after either listener callback has run.
        return childFragmentManager.fragments.any {
            it is CongratulationsUpgradeFragment
        }
    }

    companion object {

        fun newInstance(): UpgradeFunctionalityFragment {
            return UpgradeFunctionalityFragment()
        }
    }
}
