/*
 * Stand-in for androidx.core's ViewCompat, which is served only as an aar that cannot load here.
 * It holds just the calls this project makes, done with View's own clip bounds (API 18+).
 */
package androidx.core.view;

import android.graphics.Rect;
import android.view.View;

public class ViewCompat {

    public static Rect getClipBounds(View view) {
        return view.getClipBounds();
    }

    public static void setClipBounds(View view, Rect clipBounds) {
        view.setClipBounds(clipBounds);
    }
}
