/*
 * Lists payment options as radio rows. The choice is stored in each Payment's isSelected flag,
 * which selected reads back. A tap marks the tapped payment, unmarks the others and redraws all
 * rows so the radio buttons match.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.Payment

/** The payment methods; a tap chooses one (one at a time). */
@Suppress("UNUSED_PARAMETER")
class PaymentMethodAdapter(viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = emptyList<Payment>()

    /**
     * The first marked payment, or null when none is marked, as with a list that arrives with no
     * selection and has not been tapped yet.
     */
    val selected: Payment? get() = items.firstOrNull { it.isSelected }

    fun submitList(payments: List<Payment>) {
        items = payments
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val payment = items[position]
        with(holder.itemView) {
            findViewById<RadioButton>(R.id.payment_selected).isChecked = payment.isSelected
            findViewById<TextView>(R.id.payment_name).text = payment.displayName
            findViewById<TextView>(R.id.payment_text).text = payment.displayText
            setOnClickListener {
                // The comparison uses identity, so exactly one item ends up selected even when two
                // payments are equal.
                items.forEach { it.isSelected = it === payment }
                notifyDataSetChanged()
            }
        }
    }
}
