/*
 * A scope block that adds no definitions to the scope it is applied to.
 */
package family.kin.kin_app.di.module

import org.koin.dsl.ScopeDSL

internal object EmptyScopeBlock : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
  }
}
