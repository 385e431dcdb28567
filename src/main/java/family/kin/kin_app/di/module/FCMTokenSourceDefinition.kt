/*
 * Builds an FCMTokenSource for Koin by pairing the default Firebase Messaging instance with two
 * more dependencies resolved from the calling scope.
 */
package family.kin.kin_app.di.module

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

import family.kin.kin_app.usecase.googlesignin.FCMTokenSource

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition building [FCMTokenSource]. */
internal object FCMTokenSourceDefinition : (Scope, DefinitionParameters) -> FCMTokenSource {
  /**
   * Firebase.messaging is not taken from the scope; each scope.get() infers its type from the
   * matching constructor parameter.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): FCMTokenSource =
    FCMTokenSource(Firebase.messaging, scope.get(), scope.get())
}
