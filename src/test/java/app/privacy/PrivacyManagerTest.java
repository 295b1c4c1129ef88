/*
 * Drives PrivacyManager and the dialogs it shows on a fresh activity per test. The tests cover the
 * first check's rendered, non-cancelable document and its links, agreeing then checking again,
 * disagreeing, the keys PrivacyDocument.fromKey knows, and the retry dialog. Two kinds of state
 * carry results across calls: the agreed counter, which the callback increments, and the
 * sp_privacy preferences that stored reads.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts onAgree calls, so a test can tell a dialog answer from a check that skipped the
     * dialog.
     */
    private int agreed;
    private final PrivacyCallback callback = new PrivacyCallback() {
        @Override
        public void onAgree() {
            agreed++;
        }
    };

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static TextView text(AlertDialog dialog) {
        return (TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
    }

    /**
     * Idling after the click lets posted work such as dismissal finish before the assertions.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the file and key that 同意 writes, and is false when nothing was stored.
     */
    private boolean stored() {
        return activity.getSharedPreferences("sp_privacy", Context.MODE_PRIVATE).getBoolean("privacy_agree", false);
    }

    @Test
    public void firstCheckShowsRenderedDocumentWhoseLinksOpenTheirDocuments() {
        new PrivacyManager(activity).checkPrivacyAgreement(callback);
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The first document is required, so its dialog must not be cancelable.
        assertFalse(shadowOf(dialog).isCancelable());
        Spanned text = (Spanned) text(dialog).getText();
        assertTrue(text.toString().startsWith("服务协议和隐私政策"));
        // The absence of any "<" shows that the HTML was rendered, not shown as markup.
        assertFalse(text.toString().contains("<"));

        // The test expects three spans in the order of these titles. Each span covers the title
        // without its 《》 brackets.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私政策", "第三方信息共享清单"};
        assertEquals(3, links.length);
        for (int i = 0; i < links.length; i++) {
            assertEquals(titles[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
        }

        // Calling the third link directly opens the third-party list in a second dialog. Closing
        // that one leaves the main dialog open and agreed still at 0.
        links[2].onClick(text(dialog));
        AlertDialog linked = latestDialog();
        assertNotSame(dialog, linked);
        assertTrue(text(linked).getText().toString().startsWith("第三方信息共享清单"));
        click(linked, AlertDialog.BUTTON_POSITIVE);
        assertFalse(linked.isShowing());
        assertTrue(dialog.isShowing());
        assertEquals(0, agreed);
    }

    @Test
    public void agreeStoresTheFlagSoTheNextCheckSkipsTheDialog() {
        new PrivacyManager(activity).checkPrivacyAgreement(callback);
        AlertDialog dialog = latestDialog();
        // Agreeing dismisses the dialog, stores the flag and calls back once.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertTrue(stored());
        assertEquals(1, agreed);

        int shown = ShadowDialog.getShownDialogs().size();
        // With the flag stored, the second check calls back at once, taking agreed to 2, and shows
        // no new dialog.
        new PrivacyManager(activity).checkPrivacyAgreement(callback);
        assertEquals(2, agreed);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeFinishesTheActivityAndStoresNothing() {
        new PrivacyManager(activity).checkPrivacyAgreement(callback);
        // Declining finishes the activity, leaves the flag false and never calls back.
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(stored());
        assertEquals(0, agreed);
    }

    @Test
    public void fromKeyKnowsEachKeyAndOnlyFirstHasItems() {
        // Each linked key gives a required document with no items. Only first has items, three of
        // them, and an unknown key gives null.
        for (String key : new String[]{"user", "policy", "third"}) {
            PrivacyDocument document = PrivacyDocument.fromKey(key);
            assertTrue(document.isRequired());
            assertNull(document.getItems());
        }
        assertEquals(3, PrivacyDocument.fromKey("first").getItems().size());
        assertNull(PrivacyDocument.fromKey("unknown"));
    }

    @Test
    public void retryDialogShowsTheListenersDocumentAgain() {
        final PrivacyDocument[] shown = new PrivacyDocument[1];
        PrivacyListener listener = new PrivacyListener() {
            @Override
            public void onAccept() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onShow(PrivacyDocument document) {
                shown[0] = document;
            }

            @Override
            public String getTag() {
                return "policy";
            }
        };
        PrivacyManager manager = new PrivacyManager(activity);
        // RetryDialogRunnable is an inner class, so it is created through the manager instance and
        // also takes the manager as an argument.
        manager.new RetryDialogRunnable(manager, "协议请求失败", listener).run();
        AlertDialog retry = latestDialog();
        assertFalse(shadowOf(retry).isCancelable());
        // The negative button ends with onShow receiving the document for the listener's tag,
        // policy. Its content holds the centred 隐私政策 heading.
        click(retry, AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(shown[0]);
        assertTrue(shown[0].getContent().contains("<h2 style=\"text-align: center;\">隐私政策</h2>"));
    }
}
