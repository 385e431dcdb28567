package family.kin.kin_app

import android.os.Looper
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
