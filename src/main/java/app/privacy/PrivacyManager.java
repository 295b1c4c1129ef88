package app.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Random;

import app.dialog.PrivacyDialog;

public class PrivacyManager {

    final Activity activity;

    public PrivacyManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Routes a result code to the listener. Code 0 shows the document for the listener's tag, and
     * other codes report an error. The flag showRetryDialog chooses between a retry dialog and a
     * direct onError.
     */
    final void dispatchResult(PrivacyListener listener, boolean showRetryDialog) {
        // Stands in for a request result; nextInt(1) always yields 0
        int code = new Random().nextInt(1);
        if (code == 1) {
            String message = "协议请求失败";
            if (showRetryDialog) {
                this.notifyFailure(listener, message, true);
            } else {
                listener.onError(code, message);
            }
        } else if (code == 2) {
            listener.onAccept();
        } else if (code != 0) {
            listener.onError(code, "未知错误");
        } else {
            // If the tag is not a known key, onShow receives null.
            listener.onShow(PrivacyDocument.fromKey(listener.getTag()));
        }
    }

    /**
     * When showRetryDialog is true, failures become a retry dialog on the UI thread; otherwise they
     * go straight to onError with code -1.
     */
    private void notifyFailure(PrivacyListener listener, String message, boolean showRetryDialog) {
        if (showRetryDialog) {
            // The dialog must be built on the UI thread because this method may run off it.
            activity.runOnUiThread(new RetryDialogRunnable(this, message, listener));
            return;
        }
        listener.onError(-1, message);
    }

    public void checkPrivacyAgreement(PrivacyCallback callback) {
        // The file and key names must match the ones written in
        // onAccept, or agreement is never remembered.
        if (activity.getSharedPreferences("sp_privacy", Context.MODE_PRIVATE).getBoolean("privacy_agree", false)) {
            callback.onAgree();
            return;
        }
        // The tag "first" selects the combined agreement document. Errors are ignored here, so on
        // error callback.onAgree is never called.
        this.dispatchResult(new PrivacyListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public String getTag() {
                return "first";
            }

            @Override
            public void onAccept() {
                // The flag is saved before notifying, so the next check short-circuits even if the
                // callback throws.
                activity.getSharedPreferences("sp_privacy", Context.MODE_PRIVATE).edit().putBoolean("privacy_agree", true).apply();
                callback.onAgree();
            }

            @Override
            public void onShow(final PrivacyDocument document) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new PrivacyDialog.Builder().setActivity(activity).setDocument(document).setCallback(callback).build().show();
                    }
                });
            }
        }, true);
    }

    class RetryDialogRunnable implements Runnable {

        final PrivacyManager manager;
        final String message;
        final PrivacyListener listener;

        RetryDialogRunnable(PrivacyManager manager, String message, PrivacyListener listener) {
            this.manager = manager;
            this.message = message;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Not cancelable, so the only way out is the button. It re-dispatches with showRetryDialog
            // true, and this can repeat for as long as failures continue.
            new AlertDialog.Builder(manager.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                    .setTitle("请重试").setMessage(message).setCancelable(false)
                    .setNegativeButton("确认", new RetryClickListener(this)).show();
        }

        class RetryClickListener implements DialogInterface.OnClickListener {
            final RetryDialogRunnable runnable;

            RetryClickListener(RetryDialogRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                runnable.manager.dispatchResult(runnable.listener, true);
            }
        }
    }
}
