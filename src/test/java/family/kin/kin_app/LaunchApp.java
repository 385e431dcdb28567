/*
 * Runs the app's launch path as a single JUnit test under Robolectric, with native graphics on a
 * 360×640 dp xhdpi screen. The launcher activity comes from the package manager's launch intent
 * and is driven through setup and visible. TestHost.settle then runs the main looper for a while
 * and switches to each activity that the shown one starts. The final activity's view tree is
 * printed through print, which names ids with idName, and its decor view is drawn into a bitmap
 * that is written out as a PNG.
 */
package family.kin.kin_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host here (Robolectric): boots the manifest's Application (as HostedKinApplication,
 * which starts the backend stand-in on loopback first), launches the launcher activity, lets it run, prints what the screen shows
 * and saves target/screenshots/launch.png. Run: mvn -B -Plaunch test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the activity class only at runtime, so the class is loaded by
        // name; a manifest without a launcher activity gives a null intent, and the next line then
        // throws.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== backend: " + System.getProperty("kin.api.baseUrl"));
        System.out.println("== application: " + app.getClass().getName());
        Activity shown;
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent)) {
            controller.setup().visible();
            // settle can return a different activity from the one the controller built, when the
            // launched one starts another, so every later step uses shown.
            shown = TestHost.settle(controller.get());
            System.out.println("== activity: " + shown.getClass().getName());
            System.out.println("== screen:");
            print(shown.getWindow().getDecorView(), "  ");
            View root = shown.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; a zero width or height makes
            // createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/launch.png");
            // mkdirs creates target/screenshots when it is missing, and its result is ignored, so
            // a directory that can't be made shows up as a failure of FileOutputStream.
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        }
    }

    private static void print(View v, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() == View.NO_ID ? "" : " #" + idName(v);
        String text = "";
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            // Text takes precedence over hint: a TextView with empty text shows its hint in
            // parentheses, and one with neither adds nothing.
            text = t != null && t.length() > 0 ? " \"" + t + "\"" : hint != null && hint.length() > 0 ? " (hint \"" + hint + "\")" : "";
        }
        // Views with neither an id nor text are not printed, but their children still are,
        // indented one space deeper per level.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + " ");
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toString(v.getId());
        }
    }
}
