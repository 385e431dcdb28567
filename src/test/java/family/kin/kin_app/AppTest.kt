package family.kin.kin_app

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Base of the app's tests under Robolectric (the app boots as HostedKinApplication, see robolectric.properties):
 * Koin is stopped after each test, since Robolectric boots a new Application for every test.
 */
abstract class AppTest {

    @After
    fun stopApp() {
        OpenActivities.closeAll()
        stopKoin()
    }

    /** Runs the main looper in real time until [done] holds (background work runs on other threads). */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not done within $timeoutMs ms" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}

/**
 * The activities a test left open (the host registers this). A device ends them with its process; here the next
 * test runs in the same JVM, so they are paused, stopped and destroyed after each test, and their views and view
 * models stop taking callbacks.
 */
object OpenActivities : Application.ActivityLifecycleCallbacks {
    private val resumed = mutableMapOf<Activity, Boolean>()
    private val started = mutableSetOf<Activity>()

    fun closeAll() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        resumed.keys.toList().reversed().forEach { activity ->
            runCatching {
                if (resumed[activity] == true) instrumentation.callActivityOnPause(activity)
                if (activity in started) instrumentation.callActivityOnStop(activity)
                instrumentation.callActivityOnDestroy(activity)
            }
        }
        resumed.clear()
        started.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { resumed[activity] = false }
    override fun onActivityStarted(activity: Activity) { started += activity }
    override fun onActivityResumed(activity: Activity) { resumed[activity] = true }
    override fun onActivityPaused(activity: Activity) { resumed[activity] = false }
    override fun onActivityStopped(activity: Activity) { started -= activity }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        resumed -= activity
        started -= activity
    }
}

/**
 * Taps [view] as a finger does: scrolls it into sight as a user would, then clicks it only if it is shown, enabled,
 * has a size, lies within its window and no other view that takes touches covers its centre; fails otherwise.
 */
fun touch(view: View): Boolean {
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    check(view.isShown) { "$name is not shown" }
    check(view.isEnabled) { "$name is disabled" }
    check(view.width > 0 && view.height > 0) { "$name has no size (${view.width}×${view.height})" }
    val root = view.rootView
    val at = IntArray(2).also(view::getLocationInWindow)
    val x = at[0] + view.width / 2
    val y = at[1] + view.height / 2
    check(x in 0 until root.width && y in 0 until root.height) { "$name lies outside its window, at $x,$y of ${root.width}×${root.height}" }
    val hit = topTouchable(root, x, y)
    check(hit == null || hit === view || isAncestor(hit, view) || isAncestor(view, hit)) {
        "$name is covered by ${runCatching { hit!!.resources.getResourceEntryName(hit.id) }.getOrDefault(hit!!.javaClass.simpleName)}"
    }
    return view.performClick()
}

/** The view that a touch at [x],[y] of the window reaches first: the deepest clickable one, topmost first. */
private fun topTouchable(view: View, x: Int, y: Int): View? {
    if (view.visibility != View.VISIBLE) return null
    val at = IntArray(2).also(view::getLocationInWindow)
    if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
    if (view is ViewGroup) {
        (0 until view.childCount).map(view::getChildAt).sortedBy { it.z }.asReversed().forEach { child -> topTouchable(child, x, y)?.let { return it } }
    }
    return view.takeIf { it.isClickable || it.isLongClickable }
}

private fun isAncestor(ancestor: View, view: View): Boolean =
    generateSequence(view.parent) { it.parent }.any { it === ancestor }
