/*
 * Finds the launcher activity the way Android does, from the package manager's launch intent, and
 * builds it under Robolectric. It prints a text outline of the visible screen, then asserts that
 * the screen is LoginActivity with an empty Email field and a Masuk button. describe builds the
 * outline by walking the view tree depth first.
 */
package id.elvavio.www.carapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import id.elvavio.www.carapps.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): opens the manifest's launcher activity and prints what its screen shows.
 */
public class StartTest extends ScreenTest {

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        StringBuilder shown = new StringBuilder();
        describe(screen.getWindow().getDecorView(), shown);
        System.out.println("== " + screen.getTitle() + " ==\n" + shown);

        assertEquals(LoginActivity.class, launcher);
        // "[Email: ]" means a field whose hint is Email and whose text is empty.
        assertTrue(shown.toString().contains("[Email: ]"));
        assertTrue(shown.toString().contains("(Masuk)"));
    }

    /**
     * Skips views that are not VISIBLE together with their children. EditText and Button are
     * TextView subclasses, so they are tested first. A TextView with empty text prints nothing,
     * because it is not a ViewGroup either.
     */
    private static void describe(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            shown.append("[").append(((EditText) view).getHint()).append(": ").append(((EditText) view).getText()).append("]\n");
        } else if (view instanceof Button) {
            shown.append("(").append(((Button) view).getText()).append(")\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(((TextView) view).getText()).append("\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
