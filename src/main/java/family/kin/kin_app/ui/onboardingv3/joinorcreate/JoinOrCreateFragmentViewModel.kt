/*
 * Supplies the rotating bot text for the join-or-create screen. The first read of
 * kinBotTextLiveData starts a background loop that fetches two messages from the use case and
 * posts them in turn. The values are set with postValue because the loop runs on the io dispatcher
 * rather than the main thread.
 */
package family.kin.kin_app.ui.onboardingv3.joinorcreate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.usecase.GetJoinOrCreateKinBotMessagesUsecase
import family.kin.kin_app.util.DispatchersProvider
import kotlinx.coroutines.delay

class JoinOrCreateFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getJoinOrCreateKinBotMessagesUsecase: GetJoinOrCreateKinBotMessagesUsecase
):ViewModel(){

    private val _kinBotTextLiveData : MutableLiveData<String> = MutableLiveData()
    val kinBotTextLiveData : LiveData<String>
        get() {
            // Only an empty LiveData starts the loop, so a view recreated after a message has been
            // posted reuses the loop that is already running.
            if(_kinBotTextLiveData.value == null){
                startLoopKinBotText()
            }

            return _kinBotTextLiveData
        }



    // Alternates between the two bot messages every three seconds, forever.
    private fun startLoopKinBotText(){
        invokeHandlingError(dispatchersProvider.io) {
            val messages = getJoinOrCreateKinBotMessagesUsecase()
            // Any count other than two makes the check throw IllegalStateException before anything
            // is posted.
            check(messages.size == 2)

            _kinBotTextLiveData.postValue(messages[0])

            delay(3000)
            while(true){
                _kinBotTextLiveData.postValue(messages[1])
                delay(3000)
                _kinBotTextLiveData.postValue(messages[0])
                delay(3000)
            }
        }
    }

}
