package family.kin.kin_app.util

/**
 * Where a list screen scrolls after an update: nowhere, to its end, or to a given position.
 */
sealed class UiScrollBehaviour {
    object None : UiScrollBehaviour()
    object End : UiScrollBehaviour()
    class Index(val index: Int) : UiScrollBehaviour()
}
