/*
 * Shows a list of families to choose from, inside a parent fragment that must implement Listener.
 * newInstance stores an InitDTO in the arguments, and the view model is built from that DTO plus
 * an empty data container. The view model's uiModel LiveData then drives a progress hud, the
 * adapter's family list or an error dialog. The adapter writes the chosen position back into the
 * view model, and the bar action set up in setUpBars reads the selected family from there and
 * passes it to the listener. Style supplies the resource ids for two visual variants, picked by a
 * key string.
 */
package family.kin.kin_app.ui.story.choosefamilyfragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentChooseFamilyBinding
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.toolbar.BarsActivity

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class ChooseFamilyFragment : ScopeFragment() {

    companion object {

        const val KEY_INIT_DTO = "KEY_INIT_DTO"

        /**
         * Always uses the standard style key, which passes InitDTO's init check because
         * STANDARD_KEY is in the supported list.
         */
        fun newInstance() = ChooseFamilyFragment()
            .withArguments {
                putParcelable(
                    KEY_INIT_DTO,
                    InitDTO(
                        uiBarsModelKey = "CHOOSE_FAMILY_FRAGMENT_STANDARD_STYLE",
                        styleKey = Style.STANDARD_KEY
                    )
                )
            }

    }

    /**
     * If the fragment was created without newInstance, getParcelable finds no entry and a null DTO
     * is passed to the view model.
     */
    private val chooseFamilyFragmentViewModel: ChooseFamilyFragmentViewModel by stateViewModel {
        parametersOf(
            arguments?.getParcelable<InitDTO>(KEY_INIT_DTO),
            ChooseFamilyFragmentViewModel.DataContainer(emptyList())
        )
    }

    private var _binding: FragmentChooseFamilyBinding? = null
    private var adapter: AdapterChooseFamily? = null

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside the attached period.
     */
    var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChooseFamilyBinding.inflate(inflater, container, false)
        // Runs after onAttach has set the listener; setUpBars returns early if there is no
        // activity or listener.
        setUpBars()
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chooseFamilyFragmentViewModel.uiModel.observe(
          viewLifecycleOwner,::updateUi
        )
    }

    private fun updateUi(model: ChooseFamilyFragmentViewModel.UiModel) {
        // Progress is matched by equality, while Content and ResourceError are matched by type.
        if (model == ChooseFamilyFragmentViewModel.UiModel.Progress) {
            activity?.let { AlertManager.showProgressHud(it, null) }
        } else if (model is ChooseFamilyFragmentViewModel.UiModel.Content) {
            AlertManager.hideProgressHud()
            // Created once per view, on the first Content, from the view model's stored selection
            // and style. Later Content emissions only replace the families list, so the selection
            // is kept across data updates.
            if (adapter == null) {
                adapter = AdapterChooseFamily(
                    selectedPosition = chooseFamilyFragmentViewModel.selectedPosition,
                    style = chooseFamilyFragmentViewModel.style,
                    onItemSelected = { familyPosition ->
                        chooseFamilyFragmentViewModel.selectedPosition = familyPosition
                    }
                )
                _binding?.chooseFamilyRecyclerView?.adapter = adapter
            }
            adapter?.families = model.dataContainer.families
        } else if (model is ChooseFamilyFragmentViewModel.UiModel.ResourceError) {
            AlertManager.hideProgressHud()
            activity?.let { fragmentActivity ->
                Common.showDialogForError(fragmentActivity, model.e)
            }
        }
    }

    /**
     * The adapter is dropped together with the binding, so the next view builds a new adapter for
     * its new RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment can serve as the listener; a fragment placed directly in an
        // activity has a null parentFragment and fails here with IllegalStateException.
        listener = parentFragment as? Listener ?: throw IllegalStateException(
            "The $parentFragment must implement ChooseFamilyFragment.Listener"
        )
    }

    private fun setUpBars() {
        // A host activity that is not a BarsActivity reaches the else branch and throws
        // IllegalArgumentException.
        activity ?: return
        listener ?: return
        when (val activity = activity) {
            is BarsActivity -> {
                activity.setUpBars(
                    chooseFamilyFragmentViewModel.getUiBarsModel {
                        // This lambda runs later, when the bar action fires; it reads the
                        // selection at that moment, and the safe call on listener skips the
                        // callback after detach.
                        val selectedFamily = chooseFamilyFragmentViewModel.getSelectedFamily()
                        listener?.chooseFamilyFragmentOnFamilyReady(
                            familyMobileModel = selectedFamily
                        )
                    }
                )
            }
            else -> throw IllegalArgumentException("Failed requirement.")
        }
    }

    @Parcelize
    data class InitDTO(
        val uiBarsModelKey: String,
        val styleKey: String
    ) : Parcelable {
        init {
            // Any key other than the two supported ones makes require throw
            // IllegalArgumentException.
            require(Style.isKeySupported(keyString = styleKey))
        }
    }

    interface Listener {
        fun chooseFamilyFragmentOnFamilyReady(familyMobileModel: FamilyMobileModel)
    }

    /**
     * The private constructor limits subclasses to the nested Standard and Future objects.
     */
    abstract class Style private constructor() : Serializable {

        object Standard : Style() {
            @AttrRes
            override fun getBackgroundColor() = R.attr.colorBackgroundUnSelected

            @AttrRes
            override fun getDefaultIconColor() = R.attr.colorDefaultIcon

            @AttrRes
            override fun getFamilyMemberNameTextColor() = R.attr.colorNeutral_700

            @DrawableRes
            override fun getTickBackgroundDrawable() = R.drawable.circle_primary_color

            @AttrRes
            override fun getTickIconColor() = R.attr.colorNeutral_offWhite

            @AttrRes
            override fun getSelectedBackgroundColor() = R.attr.colorBackgroundSelected
        }

        /**
         * Future shares the name text and tick icon colours with Standard; its background and
         * selected background resolve to the same attribute.
         */
        object Future : Style() {
            @AttrRes
            override fun getBackgroundColor() = R.attr.colorNeutral_offWhite

            @AttrRes
            override fun getDefaultIconColor() = R.attr.colorSecondary_400

            @AttrRes
            override fun getFamilyMemberNameTextColor() = R.attr.colorNeutral_700

            @DrawableRes
            override fun getTickBackgroundDrawable() = R.drawable.circle_white_color

            @AttrRes
            override fun getTickIconColor() = R.attr.colorNeutral_offWhite

            @AttrRes
            override fun getSelectedBackgroundColor() = R.attr.colorNeutral_offWhite
        }

        /**
         * AttrRes values are theme attribute ids, which must be resolved against a theme before
         * they can be used as colours.
         */
        @AttrRes
        abstract fun getBackgroundColor(): Int

        @AttrRes
        abstract fun getDefaultIconColor(): Int

        @AttrRes
        abstract fun getFamilyMemberNameTextColor(): Int

        @DrawableRes
        abstract fun getTickBackgroundDrawable(): Int

        @AttrRes
        abstract fun getTickIconColor(): Int

        @AttrRes
        abstract fun getSelectedBackgroundColor(): Int

        companion object {
            const val STANDARD_KEY = "standard_key"
            const val FUTURE_KEY = "future_key"

            /**
             * The match is exact and case-sensitive, e.g. "standard_key" passes but "Standard_key"
             * fails.
             */
            fun isKeySupported(keyString: String) = keyString in listOf(
                STANDARD_KEY,
                FUTURE_KEY,
            )
        }
    }

}
