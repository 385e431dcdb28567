/*
 * Defines a broadcast for updates to the current user and families, with listeners that can be
 * registered and removed.
 */
package family.kin.kin_app.sync

import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.UserMobileModel

interface UserAndFamilyChangeReplay {

    suspend fun emitUpdate(emissionModel: EmissionModel)

    fun putListener(listener: OnUserAndFamilyEventListener)

    fun removeListener(listener: OnUserAndFamilyEventListener)


    interface OnUserAndFamilyEventListener {
        fun onUserAndFamilyChangeAndAlreadyInDatabase(model: EmissionModel)
    }

    /**
     * Carries the current user together with their family list.
     */
    class EmissionModel(val currentUser: UserMobileModel, val families: List<FamilyMobileModel>)

}
