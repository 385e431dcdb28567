/*
 * Reports, from a screen height and the given sizes, whether the pager needs a new height.
 */
package family.kin.kin_app.ui.common.whenwerethesetaken

interface WhenWereTheseTakenViewPagerHeightCalculator {
  sealed class Result {
    class Required(val newHeight: Int) : Result()
    object NotRequired : Result()
  }

  fun isRequiresResizing(screenHeight: Int, inputs: List<Int>): Result
}
