/*
 * Creates ViewGroup overlays and suppresses layout, calling suppressLayout directly on Android Q
 * and later and through a guarded attempt otherwise.
 */
package app.anim;

import android.os.Build;
import android.view.ViewGroup;

abstract class ViewGroupUtils {

    /**
     * Cleared after the first NoSuchMethodError so later calls skip the attempt; being static, it
     * applies to every ViewGroup.
     */
    private static boolean suppressLayoutAvailable = true;

    static ViewOverlay createViewGroupOverlay(ViewGroup viewGroup) {
        return new ViewGroupOverlayImpl(viewGroup);
    }

    private static void suppressLayoutIfAvailable(ViewGroup v, boolean suppress) {
        if (suppressLayoutAvailable) {
            try {
                v.suppressLayout(suppress);
            } catch (NoSuchMethodError unused) {
                suppressLayoutAvailable = false;
            }
        }
    }

    static void suppressLayout(ViewGroup v, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            v.suppressLayout(suppress);
        } else {
            suppressLayoutIfAvailable(v, suppress);
        }
    }
}
