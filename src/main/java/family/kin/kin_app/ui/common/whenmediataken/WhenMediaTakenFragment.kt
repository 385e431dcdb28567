/*
 * Shows a date picker asking when a photo or video was taken and reports the result to its parent
 * fragment. newInstance stores an InitDTO in the arguments, and the view model receives it when it
 * is first created; the view model supplies the layout, fills the heading and holds the picked
 * date. onViewCreated runs configureLayout before setListeners, so a date is already stored when
 * the picker and buttons are wired. Picker changes go to the view model, while the FAB and the
 * text button call the parent's Listener.
 */
package family.kin.kin_app.ui.common.whenmediataken

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import family.kin.kin_app.R
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf
import java.io.Serializable
import java.time.LocalDateTime

class WhenMediaTakenFragment : ScopeFragment() {
    interface Listener {
        fun whenMediaTakenFragmentOnDateNotAdded()
        fun whenMediaTakenFragmentOnFabClicked(localDateTime: LocalDateTime)
        fun whenMediaTakenFragmentOnIDontKnowClicked()
    }

    /**
     * Travels in the arguments bundle under KEY_INIT_DTO and is handed to the view model, where
     * isImage picks the heading text.
     */
    class InitDTO(
        val uiManager: FutureAreaUiManager,
        val isImage: Boolean,
        val initLocalDataTime: LocalDateTime?
    ) : Serializable

    /**
     * Created lazily with the InitDTO read back from the arguments; if the arguments are missing
     * or hold another type, the parameter is null.
     */
    private val viewModel by stateViewModel<WhenMediaTakenFragmentViewModel>(
        state = emptyState(),
        parameters = {
            parametersOf(arguments?.getSerializable(KEY_INIT_DTO) as? InitDTO)
        }
    )

    /**
     * Lets the listeners look up child views between onCreateView and onDestroyView; cleared in
     * onDestroyView so the fragment does not keep the view after it is torn down.
     */
    private var _view: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _view = inflater.inflate(viewModel.layout, container, false)
        return _view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setListeners: it fills an empty stored date with the current time, which
        // both the FAB handler and saveDatePickerData need.
        viewModel.configureLayout(activity, _view)
        val v: ConstraintLayout? =
            _view?.findViewById(R.id.datetime_picker_parent_container)
        v?.showCrossFadeShortAnimation()

        setListeners()
    }

    private fun setListeners() {
        val datePicker: DatePicker? = _view?.findViewById(R.id.datePicker)
        // The stored date, or the current time if none is stored.
        val localDateTime: LocalDateTime = viewModel.getLocalDateTimeToDisplay()
        // DatePicker months are zero-based, so monthValue 1 (January) is passed as 0; each later
        // change the user makes is forwarded to the view model.
        datePicker?.init(
            localDateTime.year,
            localDateTime.monthValue - 1,
            localDateTime.dayOfMonth - 1
        ) { _, year, monthOfYear, dayOfMonth ->
            viewModel.saveDatePickerData(year, monthOfYear, dayOfMonth)
        }

        // Sets the displayed date to the stored one, passing the day of month unchanged.
        datePicker?.updateDate(
            localDateTime.year,
            localDateTime.monthValue - 1,
            localDateTime.dayOfMonth
        )

        _view?.findViewById<FloatingActionButton?>(R.id.fab).setOnClickListenerHandlingMultipleClicks {
            // The click does nothing while no date is stored.
            val dateTime: LocalDateTime = viewModel.dataContainer.localDateTime ?: return@setOnClickListenerHandlingMultipleClicks
            listener?.whenMediaTakenFragmentOnFabClicked(dateTime)
        }

        _view?.findViewById<TextView?>(R.id.txtDontKnow).setOnClickListenerHandlingMultipleClicks {
            listener?.whenMediaTakenFragmentOnIDontKnowClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        // Throws if the host activity is not a BarsActivity.
        viewModel.setBars(activity)
        activity?.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _view = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent: Fragment? = parentFragment
        // Only a parent fragment can serve as the listener, so hosting this fragment directly in
        // an activity throws here.
        listener = if (parent is Listener) parent else throw IllegalStateException("The $parentFragment must implement WhenMediaTakenFragment.Listener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        fun newInstance(initDTO: InitDTO) =
            WhenMediaTakenFragment().withArguments {
                putSerializable(
                    KEY_INIT_DTO,
                    initDTO
                )
            }
    }

    /**
     * Set in onAttach and cleared in onDetach, so callbacks are dropped once the fragment is
     * detached.
     */
    private var listener: Listener? = null
}
