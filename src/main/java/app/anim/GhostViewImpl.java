package app.anim;

import android.graphics.Canvas;
import android.view.View;

/**
 * Stands in for a view in an overlay: it has the view's bounds and draws the view, while the view
 * itself is hidden or moved.
 */
class GhostViewImpl extends View implements ViewTransitionImpl {

    final View view;

    GhostViewImpl(View view) {
        super(view.getContext());
        this.view = view;
        // Laid out at the view's own edges, so the ghost covers the same rectangle the view holds
        // in its parent.
        layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        view.draw(canvas);
    }
}
