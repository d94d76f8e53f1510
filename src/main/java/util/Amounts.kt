package util

object Amounts {

    /** The amount without trailing zeros ("0.00" gives "0"); text that is no number stays as it is. */
    fun format(amount: String?): String =
        amount?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: amount.orEmpty()

    /** The joined text with the word that StringBuilder writes for a null field taken out. */
    fun toDisplayText(text: String): CharSequence = text.replace(Regex("\\bnull\\b"), "")
}
