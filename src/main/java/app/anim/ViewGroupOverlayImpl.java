package app.anim;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts views on and takes them off the view group's own overlay.
 */
class ViewGroupOverlayImpl implements ViewOverlay {

    private final android.view.ViewGroupOverlay overlay;

    ViewGroupOverlayImpl(ViewGroup viewGroup) {
        // Views added to this overlay draw above the group's children and take no part in its
        // layout.
        overlay = viewGroup.getOverlay();
    }

    @Override
    public void add(View view) {
        overlay.add(view);
    }

    @Override
    public void remove(View view) {
        overlay.remove(view);
    }
}
