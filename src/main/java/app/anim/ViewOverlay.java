/*
 * Declares adding and removing views on an overlay, extending ViewTransitionImpl.
 */
package app.anim;

import android.view.View;

interface ViewOverlay extends ViewTransitionImpl {
    void add(View view);
    void remove(View view);
}
