/*
 * Holds a top-level constant; JvmName makes Java callers see it as ConstantsKt.KEY_INIT_DTO.
 */
@file:JvmName("ConstantsKt")

package family.kin.kin_app.util

const val KEY_INIT_DTO = "key_init_DTO"
