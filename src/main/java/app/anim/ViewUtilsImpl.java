/*
 * Lists the view operations a transition needs. ViewUtilsApi19 and ViewUtilsApi29 both implement
 * it, and the tests compare their results.
 */
package app.anim;

import android.graphics.Matrix;
import android.view.View;

interface ViewUtilsImpl {

    void resetTransitionAlpha(View view);

    float getTransitionAlpha(View view);

    void clearTransitionAlpha(View view);

    void setLeftTopRightBottom(View v, int left, int top, int right, int bottom);

    void setTransitionAlpha(View view, float alpha);

    void setTransitionVisibility(View view, int visibility);

    /**
     * Both matrix methods change the matrix they are given instead of returning a new one.
     */
    void transformMatrixToGlobal(View view, Matrix matrix);

    void transformMatrixToLocal(View view, Matrix matrix);
}
