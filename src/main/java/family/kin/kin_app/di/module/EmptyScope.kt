/*
 * A Koin scope definition block that registers no definitions at all.
 */
package family.kin.kin_app.di.module

import org.koin.dsl.ScopeDSL

val EmptyScope: ScopeDSL.() -> Unit = { }
