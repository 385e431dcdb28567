/*
 * Holds the editable state of a future message (text, media path, image flag, scheduled date-time
 * and chosen family members), seeded from the InitDTO. Each update method swaps dataContainer for
 * an altered copy. Only recipients and schedule reach observers, as a Content snapshot on
 * contentLiveData. The first read of contentLiveData starts a background load, and later recipient
 * or schedule changes post a fresh snapshot. Message and media edits stay in dataContainer without
 * notifying anyone.
 */
package family.kin.kin_app.ui.futurearea.futuremessage

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.toDD_MMMM_YYYYFormat
import family.kin.kin_app.extensions.toHH_mmFormat
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import java.time.LocalDateTime

class FutureMessageFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    val uiManager: FutureAreaUiManager,
    val isCreationProcess: Boolean,
    val initDTO: FutureMessageFragment.InitDTO,
) : ViewModel() {
    //region DataContainer
    var dataContainer = DataContainer(
        message = initDTO.message,
        currentMediaPath = initDTO.currentMediaPath,
        isImage = initDTO.isImage,
        scheduledLocalDateTime = initDTO.scheduledLocalDateTime,
        familyMembers = initDTO.parcelableSelectedFamilyMemberModelList.map{ it.toFamilyMemberModel() }
    )

    /**
     * Its fields are read-only, so every change replaces the whole instance through copy.
     */
    data class DataContainer(
        val message: String,
        val currentMediaPath: String,
        val isImage: Boolean,
        val scheduledLocalDateTime: ParcelableLocalDateTime,
        val familyMembers: List<FamilyMemberDomainModel>,
    )
    //endregion
    //region Content
    private val _contentLiveData = MutableLiveData<Content>()

    /**
     * Reading this while no value is set starts getData, so content is loaded lazily on first
     * access.
     */
    val contentLiveData: LiveData<Content>
        get() {
            val value = _contentLiveData.value
            if (value == null) {
                getData()
            }
            return _contentLiveData
        }

    private fun getData() {
        // The block runs with the io dispatcher, which is why the result is published with
        // postValue instead of setValue.
        invokeHandlingError(dispatchersProvider.io, {
            // rebuild the data container from the initial arguments
            dataContainer = DataContainer(
                message = initDTO.message,
                currentMediaPath = initDTO.currentMediaPath,
                isImage = initDTO.isImage,
                scheduledLocalDateTime = initDTO.scheduledLocalDateTime,
                familyMembers = initDTO.parcelableSelectedFamilyMemberModelList.map{it.toFamilyMemberModel() }
            )
            // content
            val content = Content(
                familyMembers = dataContainer.familyMembers,
                scheduledLocalDateTime = dataContainer.scheduledLocalDateTime,
            )

            // update liveData
            _contentLiveData.postValue(content)
        })
    }

    /**
     * Only the fields the screen observes; message and media are left out, so editing them posts
     * nothing.
     */
    class Content(
        val familyMembers: List<FamilyMemberDomainModel>,
        val scheduledLocalDateTime: ParcelableLocalDateTime,
    )
    //endregion

    //region public fun
    fun updateMessage(newMessage: String) {
        dataContainer = dataContainer.copy(message = newMessage)
    }

    fun updateMedia(currentMediaPath: String, isImage: Boolean) {
        dataContainer = dataContainer.copy(currentMediaPath = currentMediaPath, isImage = isImage)
    }

    fun removeMedia() {
        dataContainer = dataContainer.copy(currentMediaPath = "", isImage = false)
    }

    fun getSelectedFamilyMembersWithCommaSeparator(): String {
        // Joins names in list order: members named A and B give "A, B", and an empty list gives an
        // empty string.
        return dataContainer.familyMembers.map { it.name }.joinToString(", ")
    }

    /**
     * Returns an empty string without an activity; a null from either formatter becomes an empty
     * string before being passed as the date and time arguments of future_date_at.
     */
    fun getSendingOnDateString(activity: FragmentActivity?): String {
        return if(activity != null) {
            activity.getString(
                R.string.future_date_at,
                dataContainer.scheduledLocalDateTime.toJavaLocalDateTime().toDD_MMMM_YYYYFormat() ?: "",
                dataContainer.scheduledLocalDateTime.toJavaLocalDateTime().toHH_mmFormat() ?: ""
            )
        } else {
            ""
        }
    }

    fun updateFamilyMembers(newList: List<FamilyMemberDomainModel>) {
        // Saving first means the posted Content below reflects the new list.
        dataContainer = dataContainer.copy(familyMembers = newList) // save data in domain state
        // update liveData
        _contentLiveData.postValue(
            Content(
                familyMembers = dataContainer.familyMembers,
                scheduledLocalDateTime = dataContainer.scheduledLocalDateTime,
            )
        )
    }

    fun updateScheduledLocalDateTime(localDateTime: LocalDateTime) {
        // Stored in parcelable form, the type that DataContainer and Content hold, then posted so
        // observers redraw the date.
        dataContainer = dataContainer.copy(scheduledLocalDateTime = localDateTime.toParcelableModel()) // save data in domain state
        // update liveData
        _contentLiveData.postValue(
            Content(
                familyMembers = dataContainer.familyMembers,
                scheduledLocalDateTime = dataContainer.scheduledLocalDateTime,
            )
        )
    }
    //endregion
}
