/*
 * Exercises the view helpers that transitions use. It covers transition alpha, clip bounds, edges,
 * visibility, global and local matrices, the API 19 and API 29 implementations side by side, ghost
 * views and overlays, window ids, layout suppression and the TransitionState maps. Each test
 * starts from a child view inside a 200 by 200 FrameLayout. Matrices are compared by where they
 * send a point, not by their entries.
 */
package app.anim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own activity, parent and
     * child.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private final View view = new View(activity);

    public ViewUtilsTest() {
        parent.addView(view);
        // Laying out the parent fixes its bounds at 200 by 200 before any test runs.
        parent.layout(0, 0, 200, 200);
    }

    @Test
    public void transitionAlphaLeavesTheViewsOwnAlpha() {
        ViewUtils.setTransitionAlpha(view, 0.25f);
        assertEquals(0.25f, ViewUtils.getTransitionAlpha(view), 0);
        // The TRANSITION_ALPHA property reads and writes the same value as the static calls.
        // Neither touches getAlpha, which stays 1.
        ViewUtils.TRANSITION_ALPHA.set(view, 0.5f);
        assertEquals(0.5f, (Float) ViewUtils.TRANSITION_ALPHA.get(view), 0);
        assertEquals(1f, view.getAlpha(), 0);
        ViewUtils.clearTransitionAlpha(view);
        // Clearing gives 0 and resetting gives 1, whatever was set before.
        assertEquals(0f, ViewUtils.getTransitionAlpha(view), 0);
        ViewUtils.resetTransitionAlpha(view);
        assertEquals(1f, ViewUtils.getTransitionAlpha(view), 0);
    }

    @Test
    public void clipBoundsEdgesAndVisibility() {
        // Clip bounds round-trip as an equal Rect, and setting null clears them.
        ViewUtils.CLIP_BOUNDS.set(view, new Rect(1, 2, 30, 40));
        assertEquals(new Rect(1, 2, 30, 40), ViewUtils.CLIP_BOUNDS.get(view));
        ViewUtils.CLIP_BOUNDS.set(view, null);
        assertNull(ViewUtils.CLIP_BOUNDS.get(view));

        // Right and bottom are absolute edges, not a width and height, so this gives a 100 by 50
        // view.
        ViewUtils.setLeftTopRightBottom(view, 10, 20, 110, 70);
        assertEquals(new Rect(10, 20, 110, 70), new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));

        ViewUtils.setTransitionVisibility(view, View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    /**
     * Maps a single point through the matrix and returns its new coordinates.
     */
    private static float[] map(Matrix matrix, float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return point;
    }

    @Test
    public void matricesFollowOffsetScrollAndBackAgain() {
        // The parent sits at (0, 0) and is scrolled by (5, 5), and the view is placed at (10, 20).
        // Point (1, 1) therefore goes to 1 + 10 - 5 = 6 and 1 + 20 - 5 = 16.
        view.layout(10, 20, 60, 70);
        parent.scrollTo(5, 5);
        Matrix matrix = new Matrix();
        ViewUtils.transformMatrixToGlobal(view, matrix);
        assertArrayEquals(new float[]{6, 16}, map(matrix, 1, 1), 0.001f);
        // transformMatrixToLocal post-concatenates the inverse onto the global matrix already
        // held, which gives identity, so (1, 1) maps back to itself.
        ViewUtils.transformMatrixToLocal(view, matrix);
        assertArrayEquals(new float[]{1, 1}, map(matrix, 1, 1), 0.001f);
    }

    @Test
    public void api19GivesWhatApi29Gives() {
        ViewUtilsImpl api19 = new ViewUtilsApi19();
        ViewUtilsImpl api29 = new ViewUtilsApi29();
        // Edges 10, 20, 60, 70 give 60 - 10 = 50 wide and 70 - 20 = 50 high.
        api19.setLeftTopRightBottom(view, 10, 20, 60, 70);
        assertEquals(50, view.getWidth());
        assertEquals(50, view.getHeight());
        api19.setTransitionAlpha(view, 0.5f);
        assertEquals(0.5f, api19.getTransitionAlpha(view), 0);
        api19.resetTransitionAlpha(view);
        assertEquals(1f, api19.getTransitionAlpha(view), 0);

        // Scroll, scale and rotation together make the API 19 walk cover the parent scroll, the
        // view offset and the view matrix. One point is mapped through both results.
        parent.scrollTo(3, 4);
        view.setScaleX(2);
        view.setRotation(30);
        Matrix expected = new Matrix();
        Matrix actual = new Matrix();
        api29.transformMatrixToGlobal(view, expected);
        api19.transformMatrixToGlobal(view, actual);
        assertArrayEquals(map(expected, 7, 9), map(actual, 7, 9), 0.001f);
        // Both matrices are reset so the local test does not start from the global results.
        expected.reset();
        actual.reset();
        api29.transformMatrixToLocal(view, expected);
        api19.transformMatrixToLocal(view, actual);
        assertArrayEquals(map(expected, 7, 9), map(actual, 7, 9), 0.001f);
    }

    @Test
    public void ghostViewAndOverlay() {
        view.layout(10, 20, 60, 70);
        // The ghost copies the view's bounds when it is built.
        View ghost = (View) ViewUtils.createGhostView(view);
        assertEquals(new Rect(10, 20, 60, 70), new Rect(ghost.getLeft(), ghost.getTop(), ghost.getRight(), ghost.getBottom()));
        ViewOverlay overlay = ViewGroupUtils.createViewGroupOverlay(parent);
        // Adding to the overlay gives the ghost a parent, and removing it takes that parent away
        // again.
        overlay.add(ghost);
        assertNotNull(ghost.getParent());
        overlay.remove(ghost);
        assertNull(ghost.getParent());
    }

    @Test
    public void windowIdsTellWindowsApart() {
        // Once parent is the activity's content, view and sibling share a window. A view set as
        // content of a second activity is in another window.
        activity.setContentView(parent);
        View sibling = new View(activity);
        parent.addView(sibling);
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        View elsewhere = new View(other);
        other.setContentView(elsewhere);
        assertEquals(ViewUtils.getWindowId(view), ViewUtils.getWindowId(sibling));
        assertEquals(ViewUtils.getWindowId(view).hashCode(), ViewUtils.getWindowId(sibling).hashCode());
        assertNotEquals(ViewUtils.getWindowId(view), ViewUtils.getWindowId(elsewhere));
    }

    @Test
    public void suppressLayoutAndTransitionState() {
        // Suppression is checked through the framework's own isLayoutSuppressed.
        ViewGroupUtils.suppressLayout(parent, true);
        assertTrue(parent.isLayoutSuppressed());

        // Each of the four maps returns the very object that was put in under its key.
        TransitionState state = new TransitionState();
        state.pendingOverlays.put(view, parent);
        state.tagMap.put(1, view);
        state.idMap.put(2L, view);
        state.namedMap.put("name", view);
        assertSame(parent, state.pendingOverlays.get(view));
        assertSame(view, state.tagMap.get(1));
        assertSame(view, state.idMap.get(2L));
        assertSame(view, state.namedMap.get("name"));
    }
}
