/*
 * Keeps the WindowId a view reports when the holder is built. Two holders are equal exactly when
 * those ids are equal.
 */
package app.anim;

import android.view.View;
import android.view.WindowId;

import java.util.Objects;

class WindowIdApi implements WindowIdHolder {

    private final WindowId windowId;

    WindowIdApi(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object obj) {
        // Objects.equals makes two null ids equal, and hashCode agrees with it.
        return obj instanceof WindowIdApi && Objects.equals(((WindowIdApi) obj).windowId, windowId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(windowId);
    }
}
