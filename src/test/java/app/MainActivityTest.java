/*
 * Runs the launcher path under Robolectric. It resolves the manifest's launch intent, starts
 * MainActivity, reads the privacy dialog's text, presses 同意, checks the label screen, and then
 * checks that a second launch shows no dialog.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the launcher intent from the manifest, then its activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsPrivacyDialogThenTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals("app.MainActivity", launch.getComponent().getClassName());

        // setup drives create, start and resume, so the dialog opened in onCreate is already
        // showing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's custom view is the ScrollView, and its first child is the TextView holding
        // the document.
        TextView text = (TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        System.out.println("Privacy dialog shown: " + text.getText());
        assertTrue(text.getText().toString().startsWith("服务协议和隐私政策"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the click queued before the content is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The screen past the dialog is a TextView with the application label, which is expected
        // to be Program.
        assertEquals("Program", ((TextView) content.getChildAt(0)).getText().toString());

        // The stored flag persists across activities within the test. The second launch therefore
        // goes straight to onAgree, and the shown-dialog count stays unchanged.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
