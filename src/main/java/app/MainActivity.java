package app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.privacy.PrivacyCallback;
import app.privacy.PrivacyManager;

/**
 * The launcher activity: the privacy gate comes first, and past it the app shows its label.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PrivacyManager(this).checkPrivacyAgreement(new PrivacyCallback() {
            @Override
            public void onAgree() {
                // Content is set only inside onAgree, so the activity shows no view of its own
                // until the agreement callback runs.
                TextView textView = new TextView(MainActivity.this);
                textView.setText(getApplicationInfo().loadLabel(getPackageManager()));
                setContentView(textView);
            }
        });
    }
}
