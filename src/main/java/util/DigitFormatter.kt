package util

object DigitFormatter {

    /** For "en": Arabic-Indic and Persian digits become ASCII digits; other text is unchanged. */
    @JvmStatic
    fun format(text: String, language: String): String {
        if (language != "en") return text
        return text.map {
            when (it) {
                in '\u0660'..'\u0669' -> '0' + (it - '\u0660')
                in '\u06F0'..'\u06F9' -> '0' + (it - '\u06F0')
                else -> it
            }
        }.joinToString("")
    }
}
