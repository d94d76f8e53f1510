/*
 * Callback that receives a tapped row's view and its adapter position.
 */
package suggestion

import android.view.View

interface OnItemClickListener {
    fun onItemClicked(target: View, position: Int)
}
