/*
 * Shows a DatePicker and a TimePicker whose layout and starting values come from a view model
 * built from the InitDTO that newInstance stores in the arguments bundle. Each picker change is
 * saved straight into the view model. On every resume, the host activity must be a BarsActivity
 * and receives toolbar bars whose right action lets the view model send the result to the parent
 * fragment. On stop, the view model gets a chance to send the value immediately. The parent
 * fragment must implement Listener; onAttach checks this and onDetach clears it.
 */
package family.kin.kin_app.ui.common.datetimepicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker

import androidx.constraintlayout.widget.ConstraintLayout

import family.kin.kin_app.R
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.setIsMinDateToday
import family.kin.kin_app.extensions.set24HoursMode
import family.kin.kin_app.extensions.configureIntervals
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import family.kin.kin_app.util.toolbar.BarsActivity

import java.io.Serializable
import java.time.LocalDateTime

import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class DateTimePickerFragment : ScopeFragment() {
    //region Model
    data class InitDTO(
        val uiManager: FutureAreaUiManager,
        val localDateTime: LocalDateTime?,
        val isMinDateToday: Boolean = false,
        val config: DateTimePickerCommitConfiguration,
        val uiBarsModelKey: String,
        val title: String? = null) : Serializable
    //endregion

    //region Fields
    private val dateTimePickerFragmentViewModel: DateTimePickerFragmentViewModel by stateViewModel(parameters = {
        val model = if (arguments!=null) this.arguments?.getSerializable(KEY_INITIALIZATION_MODEL) as? InitDTO else null
        parametersOf(model)
    })
    /**
     * Cleared in onDestroyView so the fragment does not hold the old view hierarchy after it is
     * destroyed.
     */
    private var _view: View? = null
    /**
     * Null before onAttach and after onDetach; every call uses ?., so events raised outside that
     * window are dropped.
     */
    private var listener: Listener? = null
    //endregion

    //region Lifecycle events
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _view =  inflater.inflate(dateTimePickerFragmentViewModel.layout, container, false)
        return _view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val datePicker = _view?.findViewById<DatePicker>(R.id.datePicker)
        val timePicker = _view?.findViewById<TimePicker>(R.id.timePicker)

        // Runs before the pickers are configured and before setListeners reads
        // localDateTimeToDisplay.
        dateTimePickerFragmentViewModel.updateDataContainer()

        // The picker is called without ?., so these extensions must accept a nullable receiver.
        datePicker.setIsMinDateToday(dateTimePickerFragmentViewModel.isMinDateToday())
        timePicker.set24HoursMode(activity)
        timePicker.configureIntervals()

        val parentCardView =  _view?.findViewById<ConstraintLayout>(R.id.datetime_picker_parent_container)
        parentCardView?.showCrossFadeShortAnimation()

        setListeners()
    }

    private fun setListeners() {
        val datePicker = _view?.findViewById<DatePicker>(R.id.datePicker)
        val timePicker = _view?.findViewById<TimePicker>(R.id.timePicker)
        val localDateTimeToDisplay = dateTimePickerFragmentViewModel.localDateTimeToDisplay

        datePicker?.init(
            localDateTimeToDisplay.year,
            localDateTimeToDisplay.monthValue - 1, // the date picker indexes month from 0 to 11
            localDateTimeToDisplay.dayOfMonth,
            object : DatePicker.OnDateChangedListener {
                override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    // monthOfYear is 0-based, matching the value given to init, so March arrives
                    // as 2 and is saved unchanged.
                    dateTimePickerFragmentViewModel.saveDatePickerData(year, monthOfYear, dayOfMonth)
                }
            })

        timePicker?.hour = localDateTimeToDisplay.hour
        // The minute is stored as a quarter-hour index using integer division, so 45 becomes 3 and
        // 44 becomes 2.
        timePicker?.minute = localDateTimeToDisplay.minute / 15
        timePicker?.setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener {
            override fun onTimeChanged(tp: TimePicker, hourOfDay: Int, minute: Int) {
                // The minute the picker reports is passed to the view model unchanged.
                dateTimePickerFragmentViewModel.saveTimePickerData(hourOfDay, minute)
            }
        })
    }
    //endregion

    //region Bars and toolbar
    private fun setBars() {
        // A null activity also fails this check and throws.
        if (activity is BarsActivity) {
            (activity as BarsActivity).setUpBars(dateTimePickerFragmentViewModel.getUiBarsModel {
                // Both listener callbacks are handed over, and the view model chooses which one
                // receives the LocalDateTime.
                dateTimePickerFragmentViewModel.sendEventOnToolbarRightAction(
                    { listener?.dateTimePickerFragmentOnNewDateInputted(it) },
                    { listener?.dateTimePickerOnDateTimeReady(it) })
            })
        } else throw IllegalArgumentException("The activity has to implement BarsActivity")
    }
    //endregion

    //region Lifecycle events overrides
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bars are set up again when the user returns to this
        // fragment.
        setBars()
        activity?.hideKeyboard()
    }

    override fun onStop() {
        super.onStop()
        // In the fragment lifecycle onStop comes before onDetach, so the listener is normally
        // still set here.
        dateTimePickerFragmentViewModel.sendEventImmediate { listener?.dateTimePickerFragmentOnNewDateInputted(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _view = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, so adding this fragment directly to an activity,
        // where parentFragment is null, throws.
        if (this.parentFragment is DateTimePickerFragment.Listener) listener = this.parentFragment as DateTimePickerFragment.Listener
        else throw IllegalStateException("The " + this.parentFragment + " must implement DateTimePickerFragment.Listener")
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }
    //endregion

    interface Listener {
        fun dateTimePickerFragmentOnNewDateInputted(localDateTime: LocalDateTime)
        fun dateTimePickerOnDateTimeReady(localDateTime: LocalDateTime)
    }

    companion object {

        //region Constants
        const val KEY_INITIALIZATION_MODEL = "key_initialization_model"
        //endregion

        //region Constructors
        fun newInstance(initDTO: InitDTO) : DateTimePickerFragment {
            val args = Bundle().apply {
                // The bundle survives recreation, and the view model's parameters lambda reads
                // this same key to rebuild its InitDTO.
                putSerializable(KEY_INITIALIZATION_MODEL, initDTO)
            }
            val fragment = DateTimePickerFragment()
            fragment.arguments = args
            return fragment
        }
        //endregion
    }
}
