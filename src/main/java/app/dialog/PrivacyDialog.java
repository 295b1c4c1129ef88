/*
 * Builder gathers an activity, a document and a callback. show then builds the dialog and adds the
 * two answer buttons. 同意 writes privacy_agree=true into the sp_privacy preferences before calling
 * onAgree, and 不同意 finishes the activity without calling back. createDialog turns each item's
 * 《title》 into a link that opens that item's document in its own dialog. That dialog can only be
 * closed, and it is cancelable only when its document is not required.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import app.privacy.PolicyItem;
import app.privacy.PrivacyCallback;
import app.privacy.PrivacyDocument;

/**
 * Shows a privacy document; 同意 stores the agreement that PrivacyManager checks, 不同意 leaves the
 * activity.
 */
public class PrivacyDialog {

    /**
     * These come straight from Builder.build, which passes on whatever was set, including null for
     * any setter never called.
     */
    final Activity activity;
    final PrivacyDocument document;
    final PrivacyCallback callback;

    PrivacyDialog(Activity activity, PrivacyDocument document, PrivacyCallback callback) {
        this.activity = activity;
        this.document = document;
        this.callback = callback;
    }

    public void show() {
        // The answer buttons go only on this top-level dialog. Linked documents opened from it get
        // just a 关闭 button.
        createDialog(document).setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a check made right after agreeing already sees the flag.
                activity.getSharedPreferences("sp_privacy", Context.MODE_PRIVATE).edit().putBoolean("privacy_agree", true).apply();
                callback.onAgree();
            }
        }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is stored here and onAgree is not called.
                activity.finish();
            }
        }).show();
    }

    /**
     * The content rendered from its HTML, scrolling, with each item's 《title》 as a link to its
     * document.
     */
    private AlertDialog.Builder createDialog(PrivacyDocument document) {
        SpannableString text = new SpannableString(Html.fromHtml(document.getContent()));
        // The list is raw, so each element is cast to PolicyItem. A null list simply means no
        // links.
        List items = document.getItems();
        if (items != null) {
            for (Object o : items) {
                final PolicyItem item = (PolicyItem) o;
                // indexOf finds the first 《title》, and adding 1 skips the opening bracket. For
                // "见《用户协议》", indexOf gives 1, start is 2 and the span covers 2 to 2 + 4 = 6, which
                // is 用户协议. If the title is absent, -1 + 1 = 0 fails the start > 0 check.
                int start = text.toString().indexOf("《" + item.getTitle() + "》") + 1;
                if (start > 0) {
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Each tap builds a fresh dialog over the current one. A 关闭 button
                            // with a null listener only dismisses it.
                            createDialog(PrivacyDocument.fromKey(item.getKey())).setPositiveButton("关闭", null).show();
                        }
                    }, start, start + item.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        TextView textView = new TextView(activity);
        // setPadding takes raw pixels, not dp.
        textView.setPadding(48, 24, 48, 24);
        textView.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(textView);
        // A required document gives a dialog that the back key cannot dismiss.
        return new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setView(scrollView).setCancelable(!document.isRequired());
    }

    /**
     * Each setter returns this for chaining. build neither checks nor defaults any field.
     */
    public static class Builder {

        private Activity activity;
        private PrivacyDocument document;
        private PrivacyCallback callback;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setDocument(PrivacyDocument document) {
            this.document = document;
            return this;
        }

        public Builder setCallback(PrivacyCallback callback) {
            this.callback = callback;
            return this;
        }

        public PrivacyDialog build() {
            return new PrivacyDialog(activity, document, callback);
        }
    }
}
