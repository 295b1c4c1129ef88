/*
 * Overrides each ViewUtilsApi19 method whose View counterpart is public at API 29 and calls it
 * directly. resetTransitionAlpha and clearTransitionAlpha are inherited unchanged. Because both
 * call setTransitionAlpha, which is overridden here, they set the transition alpha to 1 and 0 and
 * leave the view's own alpha alone.
 */
package app.anim;

import android.graphics.Matrix;
import android.view.View;

/**
 * From API 29 View's own transition calls are public; the view's alpha is left alone.
 */
class ViewUtilsApi29 extends ViewUtilsApi19 {

    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        v.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    /**
     * View walks the parent chain, scrolls and view matrices itself. ViewUtilsTest checks that
     * this gives the same point mapping as the recursive API 19 walk.
     */
    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
