/*
 * Renders each attribute group of the view model as one row: a name label kept as the row's first
 * child, followed by one chip per value built in code. Chips in a colour group take their fill
 * from the value's colour string, with black or white text picked by luminance. A thicker black
 * stroke frames the selected value. A tap hands the value to the view model's select, which flips
 * the selection flags in place, and then every row is redrawn.
 */
package productdetail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R

/** An attribute group a row (size, colour): its name, then its values, the selected one framed; a tap selects a value. */
class AttributeAdapter(private val viewModel: ProductDetailViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One row per group; groups stays empty until a product has loaded.
     */
    override fun getItemCount() = viewModel.groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attribute_group, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = viewModel.groups[position]
        val row = holder.itemView as LinearLayout
        row.findViewById<TextView>(R.id.attribute_group_name).text = group.name
        // Rows are recycled, so every chip after the name label at index 0 is removed before this
        // group's values are added; otherwise chips from an earlier bind would pile up.
        row.removeViews(1, row.childCount - 1)
        // Density is cut to an int, e.g. 2.75 becomes 2, so 12 * dp gives 24 px on such a screen.
        val dp = row.resources.displayMetrics.density.toInt()
        for (value in group.attribute.orEmpty()) {
            // Only colour values go through Color.parseColor, which throws on a string it cannot
            // parse; name values get a transparent fill.
            val color = if (value.viewType == ProductDetailViewModel.COLOR) Color.parseColor(value.value) else Color.TRANSPARENT
            row.addView(TextView(row.context).apply {
                text = value.name
                setPadding(12 * dp, 4 * dp, 12 * dp, 4 * dp)
                // Luminance above 0.5 gives black text, e.g. white (1.0) gets black and navy gets
                // white.
                if (color != Color.TRANSPARENT) setTextColor(if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE)
                background = GradientDrawable().apply {
                    setColor(color)
                    setStroke((if (value.isSelected) 3 else 1) * dp, if (value.isSelected) Color.BLACK else Color.LTGRAY)
                }
                setOnClickListener {
                    viewModel.select(value)
                    // select only changes flags on the shared models, so the whole list is rebound
                    // to move the frame from the old value to the new one.
                    notifyDataSetChanged()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginEnd = 8 * dp })
        }
    }
}
