package ui

import com.zaldarix.android.uikit.LoadState

/**
 * What a StateLayout shows. [imageUrl] is the picture of an empty page; a null message shows none.
 */
class StateConfig @JvmOverloads constructor(
    state: LoadState,
    message: String? = "",
    ctaText: String = "",
    imageUrl: String? = null,
    ctaCallback: (() -> Unit)? = null
) {
    @JvmField
    val loadState: LoadState = state

    @JvmField
    val message: String = message ?: ""

    @JvmField
    val ctaText: String = ctaText

    @JvmField
    val ctaCallback: (() -> Unit)? = ctaCallback

    @JvmField
    val imageRes: String? = imageUrl
}
