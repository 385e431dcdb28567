package family.kin.kin_app.util.family

import android.content.Context
import family.kin.kin_app.responses.FamilyMobileModel

/**
 * Blocks the calling thread until the stored family, or the fallback family, is loaded.
 */
@Deprecated(message = "Use FamilyUsecase instead")
interface FamilyManager {

    /** See [GetFamilyByIdUsecase]. This runs runBlocking on the get current family by id usecase,
     * and will fall back to [GetFirstFamilyInDbUsecase] */
    fun currentFamilyRunBlocking(context: Context): FamilyMobileModel?

}
