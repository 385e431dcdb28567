/*
 * Koin factory function that returns a newly constructed KinServerSupportedMimeTypesCheckerImpl as
 * the KinServerSupportedMimeTypesChecker. It has no injected dependencies, so the scope and
 * definition parameters are left untouched.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.mimetype.KinServerSupportedMimeTypesChecker
import family.kin.kin_app.util.mimetype.KinServerSupportedMimeTypesCheckerImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object KinServerSupportedMimeTypesCheckerDefinition : Function2<Scope, DefinitionParameters, KinServerSupportedMimeTypesChecker> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): KinServerSupportedMimeTypesChecker =
        KinServerSupportedMimeTypesCheckerImpl()
}
