/*
 * Lists notifications in one layout. submitItems replaces the list and redraws every row, and each
 * row shows the title, the description and the image loaded from imageLink.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.Notification
import ui.UiMessages

/** Rows of notifications: image, title and description. */
class NotificationAdapter(var viewType: Int) : RecyclerView.Adapter<NotificationAdapter.Holder>() {

    private var items: List<Notification> = emptyList()

    fun submitItems(notifications: List<Notification>) {
        items = notifications
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Every row reports the constructor's viewType, so all rows share one holder pool; the
     * inflated layout does not depend on it.
     */
    override fun getItemViewType(position: Int) = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val notification = items[position]
        holder.title.text = notification.title
        holder.description.text = notification.description
        UiMessages.loadImage(holder.image, notification.imageLink)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the holder is created if the layout lacks one of these ids,
         * instead of failing later during bind.
         */
        val image: ImageView = ViewCompat.requireViewById(view, R.id.image)
        val title: TextView = ViewCompat.requireViewById(view, R.id.title)
        val description: TextView = ViewCompat.requireViewById(view, R.id.description)
    }
}
