package family.kin.kin_app.di.module

import org.koin.dsl.module

/**
 * A module for app level objects
 */
val appModule = module {
}
