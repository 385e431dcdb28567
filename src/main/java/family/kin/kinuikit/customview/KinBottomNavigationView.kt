/*
 * Hosts four navigation items and keeps exactly one of them styled as selected. Every select call
 * writes selectedMenuItem, whose setter restyles all four items, and then invokes either the
 * matching callback from an optional action model or a caller-supplied block. Item clicks are
 * wired in init to the plain select methods, so a tap both restyles the bar and fires the model's
 * callback, and the query methods read the same field.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import family.kin.kinuikit.databinding.KinBottomNavigationViewBinding

class KinBottomNavigationView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    lateinit var binding: KinBottomNavigationViewBinding
    private var kinBottomNavigationViewActionModel: KinBottomNavigationViewActionModel? = null
    /**
     * The initial STORYLINE value is stored without running the setter, since binding does not
     * exist yet; init applies the matching styles by hand. The setter has no equality check, so
     * reselecting the current item restyles all four again.
     */
    private var selectedMenuItem = MenuItem.STORYLINE
        set(value) {
            field = value
            when (value) {
                MenuItem.STORYLINE -> {
                    binding.feedBottomNavItem.setSelected()
                    binding.messagesBottomNavItem.setUnSelected()
                    binding.futureBottomNavItem.setUnSelected()
                    binding.kinBottomNavItem.setUnSelected()
                }
                MenuItem.MESSAGES -> {
                    binding.feedBottomNavItem.setUnSelected()
                    binding.messagesBottomNavItem.setSelected()
                    binding.futureBottomNavItem.setUnSelected()
                    binding.kinBottomNavItem.setUnSelected()
                }
                MenuItem.FUTURE -> {
                    binding.feedBottomNavItem.setUnSelected()
                    binding.messagesBottomNavItem.setUnSelected()
                    binding.futureBottomNavItem.setSelected()
                    binding.kinBottomNavItem.setUnSelected()
                }
                MenuItem.KIN -> {
                    binding.feedBottomNavItem.setUnSelected()
                    binding.messagesBottomNavItem.setUnSelected()
                    binding.futureBottomNavItem.setUnSelected()
                    binding.kinBottomNavItem.setSelected()
                }
            }
        }

    private fun init(set: AttributeSet?) {
        if (set == null) {
            return
        }
        val layoutInflater = LayoutInflater.from(context)
        binding = KinBottomNavigationViewBinding.inflate(layoutInflater)
        this.addView(binding.root)

        // These calls must match the STORYLINE initial value of selectedMenuItem, which the setter
        // never styled.
        with(binding) {
            feedBottomNavItem.setSelected()
            messagesBottomNavItem.setUnSelected()
            futureBottomNavItem.setUnSelected()
            kinBottomNavItem.setUnSelected()
            // Clicks route through the select methods, so tapping the item already selected still
            // calls its model callback again.
            feedBottomNavItem.setOnItemClickedListener { selectStoryline() }
            messagesBottomNavItem.setOnItemClickedListener { selectMessages() }
            futureBottomNavItem.setOnItemClickedListener { selectFuture() }
            kinBottomNavItem.setOnItemClickedListener { selectKin() }
        }
    }

    fun setKinBottomNavigationViewActionModel(
        kinBottomNavigationViewActionModel: KinBottomNavigationViewActionModel
    ) {
        this.kinBottomNavigationViewActionModel = kinBottomNavigationViewActionModel
    }

    /**
     * With no action model set, the ?. chain stops at null and only the styling changes; for
     * example, selectStoryline before setKinBottomNavigationViewActionModel restyles the bar and
     * invokes nothing.
     */
    fun selectStoryline() {
        selectedMenuItem = MenuItem.STORYLINE
        kinBottomNavigationViewActionModel?.actionStorylineSelected?.invoke()
    }

    fun selectMessages() {
        selectedMenuItem = MenuItem.MESSAGES
        kinBottomNavigationViewActionModel?.actionMessagesSelected?.invoke()
    }

    fun selectFuture() {
        selectedMenuItem = MenuItem.FUTURE
        kinBottomNavigationViewActionModel?.actionFutureSelected?.invoke()
    }

    fun selectKin() {
        selectedMenuItem = MenuItem.KIN
        kinBottomNavigationViewActionModel?.actionKinSelected?.invoke()
    }

    /**
     * Unlike selectStoryline, this never touches the action model: the block runs in its place
     * after the styles are applied, so the tab changes without the model's handler running.
     */
    fun selectStorylineWithAction(
        block: () -> Unit
    ) {
        selectedMenuItem = MenuItem.STORYLINE
        block()
    }

    fun selectMessagesWithAction(
        block: () -> Unit
    ) {
        selectedMenuItem = MenuItem.MESSAGES
        block()
    }

    fun selectFutureWithAction(
        block: () -> Unit
    ) {
        selectedMenuItem = MenuItem.FUTURE
        block()
    }

    fun selectKinWithAction(
        block: () -> Unit
    ) {
        selectedMenuItem = MenuItem.KIN
        block()
    }

    /**
     * These read the stored field only; after a Context-only construction it is still STORYLINE
     * although nothing was styled.
     */
    fun isStorylineSelected() = selectedMenuItem == MenuItem.STORYLINE

    fun isMessagesSelected() = selectedMenuItem == MenuItem.MESSAGES

    fun isFutureSelected() = selectedMenuItem == MenuItem.FUTURE

    fun isKinSelected() = selectedMenuItem == MenuItem.KIN

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun hide() {
        this.visibility = View.GONE
    }

    /**
     * Only the messages item carries the dot controlled here.
     */
    fun updateShowDot(isShowDot: Boolean) {
        binding.messagesBottomNavItem.updateDotVisibility(isShowDot)
    }

    /**
     * Supplies one callback per item; all four are required, and each is invoked by its matching
     * select method after restyling.
     */
    class KinBottomNavigationViewActionModel(
        val actionStorylineSelected: () -> Unit,
        val actionMessagesSelected: () -> Unit,
        val actionFutureSelected: () -> Unit,
        val actionKinSelected: () -> Unit
    )

    /**
     * Private, so callers see the selection only through the select and is*Selected methods.
     */
    private enum class MenuItem {
        STORYLINE, MESSAGES, FUTURE, KIN
    }
}
