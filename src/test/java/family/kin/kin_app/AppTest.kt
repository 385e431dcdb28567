package family.kin.kin_app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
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
