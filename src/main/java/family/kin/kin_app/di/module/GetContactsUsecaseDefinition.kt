/*
 * Koin definition that builds a GetContactsUsecase from three helpers resolved in the scope: a
 * DispatchersProvider, a ContactsProvider and a UuidGenerator.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.contacts.GetContactsUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.android.contacts.ContactsProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetContactsUsecaseDefinition : Function2<Scope, DefinitionParameters, GetContactsUsecase>
{
  /**
   * Arguments are resolved in constructor order (dispatchers, then contacts, then the UUID
   * generator), and the scope must hold a definition for each.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetContactsUsecase =
      GetContactsUsecase(scope.get<DispatchersProvider>(), scope.get<ContactsProvider>(),
          scope.get<UuidGenerator>())
}
