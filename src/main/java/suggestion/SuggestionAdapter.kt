/*
 * Shows a list of strings in the platform's one-line list item. Every row reports taps through the
 * single listener set on the adapter. SAME compares strings by equality, so a repeated string
 * counts as the same item when lists are diffed.
 */
package suggestion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Past queries, one a row; a tap reports the row's position in the list shown. */
class SuggestionAdapter(private val viewType: Int) : ListAdapter<String, SuggestionAdapter.Row>(SAME) {

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Every row reports the one view type given at construction; onCreateViewHolder ignores the
     * type and always inflates the same layout.
     */
    override fun getItemViewType(position: Int) = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = getItem(position)
    }

    inner class Row(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)

        init {
            // The listener is read at tap time, so a listener set after the rows exist still
            // receives the taps. adapterPosition is -1 (NO_POSITION) while the row has no place in
            // the adapter.
            view.setOnClickListener { listener?.onItemClicked(it, adapterPosition) }
        }
    }

    private object SAME : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
