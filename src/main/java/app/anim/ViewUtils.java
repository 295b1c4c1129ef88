/*
 * Gives static entry points for per-view transition work (transition alpha, visibility, frame
 * bounds, matrix transforms), forwarding each to one implementation chosen by platform level. Two
 * Property objects let an animator read and write transition alpha and clip bounds through the
 * generic get and set, which cast their Object arguments to View and the value type.
 */
package app.anim;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

abstract class ViewUtils {

    /**
     * Chosen once when the class loads, ViewUtilsApi29 on Android Q and later and ViewUtilsApi19
     * otherwise, and shared by every forwarding method below.
     */
    private static final ViewUtilsImpl IMPL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new ViewUtilsApi29() : new ViewUtilsApi19();

    static final Property TRANSITION_ALPHA = new Property(Float.class, "translationAlpha") {
        public Float getAlpha(View view) {
            return getTransitionAlpha(view);
        }

        // Unboxes the value, so passing null throws NullPointerException.
        public void setAlpha(View view, Float alpha) {
            setTransitionAlpha(view, alpha.floatValue());
        }

        @Override
        public Object get(Object obj) {
            return getAlpha((View) obj);
        }

        @Override
        public void set(Object obj, Object obj2) {
            setAlpha((View) obj, (Float) obj2);
        }
    };
    /**
     * Reads and writes through ViewCompat; set casts its argument to Rect, so any other type
     * throws ClassCastException.
     */
    static final Property CLIP_BOUNDS = new Property(Rect.class, "clipBounds") {
        public Rect getClipBounds(View view) {
            return ViewCompat.getClipBounds(view);
        }

        public void setClipBounds(View view, Rect rect) {
            ViewCompat.setClipBounds(view, rect);
        }

        @Override
        public Object get(Object obj) {
            return getClipBounds((View) obj);
        }

        @Override
        public void set(Object obj, Object obj2) {
            setClipBounds((View) obj, (Rect) obj2);
        }
    };

    static void resetTransitionAlpha(View view) {
        IMPL.resetTransitionAlpha(view);
    }

    /**
     * Returns a fresh GhostViewImpl on every call, so two calls for one view give distinct
     * objects.
     */
    static ViewTransitionImpl createGhostView(View view) {
        return new GhostViewImpl(view);
    }

    static float getTransitionAlpha(View view) {
        return IMPL.getTransitionAlpha(view);
    }

    /**
     * Likewise allocates a new WindowIdApi on each call instead of caching one per view.
     */
    static WindowIdHolder getWindowId(View view) {
        return new WindowIdApi(view);
    }

    static void clearTransitionAlpha(View view) {
        IMPL.clearTransitionAlpha(view);
    }

    static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(v, left, top, right, bottom);
    }

    static void setTransitionAlpha(View view, float alpha) {
        IMPL.setTransitionAlpha(view, alpha);
    }

    static void setTransitionVisibility(View view, int visibility) {
        IMPL.setTransitionVisibility(view, visibility);
    }

    static void transformMatrixToGlobal(View view, Matrix matrix) {
        IMPL.transformMatrixToGlobal(view, matrix);
    }

    static void transformMatrixToLocal(View view, Matrix matrix) {
        IMPL.transformMatrixToLocal(view, matrix);
    }
}
