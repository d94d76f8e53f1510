/*
 * Renders a content page into ContentFragment. The loader is shown only while the state is
 * Loading; on success the text is parsed as HTML, and a failure goes to ErrorHandler.
 */
package com.zaldarix.android.account.presentation

import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.zaldarix.android.network.dto.ContentDto
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import utils.ErrorHandler

/** The page: the loader while loading, then its text (HTML, line breaks kept). */
class ContentStateObserver(private val fragment: ContentFragment) : Observer<Resource<*>> {

    override fun onChanged(value: Resource<*>) {
        fragment.showLoading(value is Loading)
        // Newlines are replaced with <br> before parsing, because HTML rendering collapses them;
        // "a\nb" therefore shows as two lines. Success data of any type other than ContentDto
        // fails the cast.
        when (value) {
            is Success<*> -> fragment.binding.contentTxt.text = HtmlCompat.fromHtml(
                (value.data as ContentDto).contentText.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
            is Failure -> ErrorHandler.handle(value.error, fragment.requireContext())
            else -> Unit
        }
    }
}
