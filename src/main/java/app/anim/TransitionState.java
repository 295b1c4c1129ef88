/*
 * Groups four final lookup containers, keyed by object, int and long, all created empty with each
 * instance.
 */
package app.anim;

import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

class TransitionState {

    final ArrayMap pendingOverlays = new ArrayMap();
    final SparseArray tagMap = new SparseArray();
    final LongSparseArray idMap = new LongSparseArray();
    final ArrayMap namedMap = new ArrayMap();

    TransitionState() {
    }
}
