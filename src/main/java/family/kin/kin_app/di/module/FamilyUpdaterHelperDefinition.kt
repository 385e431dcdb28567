/*
 * Supplies the FamilyUpdaterHelper class nested in UpdateFamilyNameUsecase. Its two constructor
 * arguments are each fetched with scope.get(), and Kotlin infers each one's type from the matching
 * constructor parameter.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.UpdateFamilyNameUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FamilyUpdaterHelperDefinition : Function2<Scope, DefinitionParameters, UpdateFamilyNameUsecase.FamilyUpdaterHelper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFamilyNameUsecase.FamilyUpdaterHelper =
        UpdateFamilyNameUsecase.FamilyUpdaterHelper(scope.get(), scope.get())
}
