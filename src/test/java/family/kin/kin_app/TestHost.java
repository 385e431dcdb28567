package family.kin.kin_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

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

    /** Lets the main looper run for a while, following each activity that the shown one starts. */
    public static Activity settle(Activity activity) {
        Activity shown = activity;
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(Duration.ofSeconds(1));
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                shown = Robolectric.buildActivity(cls, next).setup().visible().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }
}
