package family.kin.kin_app.extensions

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import android.widget.NumberPicker
import android.widget.TimePicker
import java.text.DecimalFormat

/**
 * Sets time picker's 24 hours mode according to the system time format setting
 *
 * @param context context. Required to get the system time format setting
 */
fun TimePicker?.set24HoursMode(context: Context?) {
    if (this == null) return
    if (context == null) return

    this.setIs24HourView(
        DateFormat.is24HourFormat(context)
    )
}

/**
 * Each minute slot is 15 minutes ("00", "15", "30", "45"). The picker's value becomes the slot
 * index 0–3, so "45" reads back as 3.
 */
fun TimePicker?.configureIntervals() {
    if (this == null) return

    val format = DecimalFormat("00")
    val minutes = Array(4) { "" }

    for (i in 0 until 4) {
        minutes[i] = format.format(i * 15)
    }

    val minutePicker = this.findViewById<NumberPicker>(
        Resources.getSystem().getIdentifier(
            "minute",
            "id",
            "android"
        )
    )

    // If the system "minute" id isn't found, minutePicker is null and the picker keeps its default
    // minutes.
    minutePicker?.apply {
        minValue = 0
        maxValue = 3
        displayedValues = minutes
    }
}
