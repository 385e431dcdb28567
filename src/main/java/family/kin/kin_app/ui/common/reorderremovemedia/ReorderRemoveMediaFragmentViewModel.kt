/*
 * Holds the media list for a reorder-and-remove screen, exposes it as LiveData and writes every
 * edit to SavedStateHandle under the "bundle" key. On creation, any previously saved list replaces
 * the constructor list. The LiveData is then filled lazily from that list on first read, and
 * reorderItems and deleteItem each publish a new model and save it.
 */
package family.kin.kin_app.ui.common.reorderremovemedia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.toolbar.CoreBarsModel

class ReorderRemoveMediaFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val uiBarsModelFactory: UiBarsModelFactory,
    private val uiBarsModelFactoryKey: String,
    val style: ReorderRemoveMediaFragment.Style,
    private var mediaItemsModel: MediaItemsModel
): ViewModel() {

    /**
     * Runs before _mediaItemsLiveData is initialized, because initializers run in declaration
     * order, so recovery may touch only mediaItemsModel.
     */
    init {
        recoverFromBundle()
    }

    private val _mediaItemsLiveData: MutableLiveData<MediaItemsModel> = MutableLiveData()
    val mediaItemsLiveData: LiveData<MediaItemsModel>
        get() {
            // The LiveData is filled lazily here, so the edit methods read through this getter and
            // see the list even when nothing has observed it yet.
            if (_mediaItemsLiveData.value == null) {
                getData()
            }
            return _mediaItemsLiveData
        }

    private fun getData() {
        _mediaItemsLiveData.value = mediaItemsModel
    }

    fun reorderItems(origin: Int, target: Int) {
        val list = mediaItemsLiveData.value?.mediaItems?.toMutableList() ?: mutableListOf()
        // For example, with [A,B,C], origin 0 and target 2, the removal leaves [B,C] and inserting
        // at 2 gives [B,C,A]. An index out of range throws IndexOutOfBoundsException.
        list.add(target, list.removeAt(origin))
        val modelForBundle = MediaItemsModel(list)
        _mediaItemsLiveData.value = MediaItemsModel(list)
        saveInBundle(modelForBundle)
    }

    fun deleteItem(mediaItemModel: MediaItemModel) {
        val currentModel = mediaItemsLiveData.value ?: return
        val modelForBundle = currentModel.withRemovedItem(mediaItemModel)
        _mediaItemsLiveData.value = modelForBundle
        saveInBundle(modelForBundle)
    }

    fun getUiBarsModel(action: () -> Unit): CoreBarsModel.UiBarsModel {
        return uiBarsModelFactory.create(uiBarsModelFactoryKey) {
            action()
        }
    }

    /**
     * mediaItemsModel itself is not updated by edits. This saved copy is what recoverFromBundle
     * restores when the ViewModel is recreated.
     */
    private fun saveInBundle(mediaItemsModel: MediaItemsModel) {
        savedStateHandle["bundle"] = mediaItemsModel
    }

    private fun recoverFromBundle() {
        val item = savedStateHandle.get<MediaItemsModel>("bundle")
        if (item != null) {
            mediaItemsModel = item
        }
    }
}
