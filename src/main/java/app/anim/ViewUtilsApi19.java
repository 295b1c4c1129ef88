package app.anim;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

/**
 * Below API 29 the transition calls are not public, so they go through what View offers at API 19:
 * the view's own alpha stands for its transition alpha.
 */
class ViewUtilsApi19 implements ViewUtilsImpl {

    @Override
    public void resetTransitionAlpha(View view) {
        // Transition alpha is the view's own alpha here, so reset to 1 and clear to 0 change what
        // the view shows.
        setTransitionAlpha(view, 1);
    }

    @Override
    public float getTransitionAlpha(View view) {
        return view.getAlpha();
    }

    @Override
    public void clearTransitionAlpha(View view) {
        setTransitionAlpha(view, 0);
    }

    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        v.setLeft(left);
        v.setTop(top);
        v.setRight(right);
        v.setBottom(bottom);
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Each parent's own global transform, less its scroll, then the view's position in it, then the
     * view's own matrix.
     */
    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformMatrixToGlobal(parentView, matrix);
            // A parent's scroll shifts its children back. A view at left 10 in a parent scrolled
            // by 5 lands at 5.
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        // Each step is pre-multiplied, so a point meets the view's own matrix first, then its
        // offset, then the parents'.
        matrix.preTranslate(view.getLeft(), view.getTop());
        matrix.preConcat(view.getMatrix());
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        Matrix global = new Matrix();
        transformMatrixToGlobal(view, global);
        Matrix local = new Matrix();
        // When the global matrix cannot be inverted, for example at scale 0, invert returns false
        // and local stays identity.
        global.invert(local);
        // Post-concatenated, so the step to local coordinates comes after whatever the given
        // matrix already does.
        matrix.postConcat(local);
    }
}
