/*
 * Keeps the largest value seen for each int key.
 */
package tracking

import android.util.SparseIntArray

class MaxIntTracker(private var values: SparseIntArray = SparseIntArray()) {

  fun clear() = values.clear()

  fun putIfGreater(key: Int, value: Int): Boolean {
    // Absent keys read as -1, so no negative value is ever stored; equal values return false.
    val changed = value > values.get(key, -1)
    if (changed) {
      values.put(key, value)
    }
    return changed
  }
}
