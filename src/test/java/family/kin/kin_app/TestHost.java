package family.kin.kin_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.robolectric.Robolectric;

/** The host's part for the start and the tests: the backend stand-in on loopback, and following started activities. */
public final class TestHost {
    private TestHost() {}

    /**
     * The device's part, before the Application boots: the key store stand-in (Robolectric has no AndroidKeyStore),
     * and the backend stand-in, started once per JVM, with the app pointed at it.
     */
    public static synchronized String start() {
        keystore.AndroidKeyStoreProvider.install();
        String url = System.getProperty("kin.test.backend");
        if (url == null) {
            url = backend.BackendServer.start();
            System.setProperty("kin.test.backend", url);
        }
        System.setProperty("kin.api.baseUrl", url);
        return url;
    }

    /**
     * Lets the app run for a few seconds of real time (its network and database work runs on background threads),
     * running the main looper's tasks as they come, and follows each activity that the shown one starts.
     */
    public static Activity settle(Activity activity) {
        Activity shown = activity;
        long end = System.currentTimeMillis() + Long.getLong("kin.settle.ms", 5000L);
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    shown = Robolectric.buildActivity(cls, next).setup().visible().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return shown;
    }
}
