/*
 * Resolves the current family synchronously from the id stored under the FAMILY_ID shared
 * preference. If that lookup yields null, it falls back to the first family in the database and
 * stores that family's id, so later calls find it by id. Returns null when both lookups fail.
 */
package family.kin.kin_app.util.family

import android.content.Context
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.usecase.family.GetFamilyByIdUsecase
import family.kin.kin_app.usecase.family.GetFirstFamilyInDbUsecase
import family.kin.kin_app.util.CacheStore

@Deprecated(message = "Use FamilyUsecase instead")
class FamilyManagerImpl(
    private val getFirstFamilyInDbUsecase: GetFirstFamilyInDbUsecase,
    private val getFamilyByIdUsecase: GetFamilyByIdUsecase
) : FamilyManager {

    override fun currentFamilyRunBlocking(context: Context): FamilyMobileModel? {
        // A missing preference becomes an empty id, which is still passed to the by-id lookup; the
        // fallback runs only if that lookup returns null.
        val familyId = CacheStore.getSharedPref(context, "FAMILY_ID") ?: ""

        return getFamilyByIdUsecase.invokeRunBlocking(familyId)
            ?: getFirstFamilyInDbUsecase()?.also { familyMobileModel ->
                CacheStore.storeSharedPref(
                    context,
                    "FAMILY_ID",
                    familyMobileModel.id
                )
            }
    }
}
