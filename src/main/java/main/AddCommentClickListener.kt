package main

import android.view.View
import com.zaldarix.android.R
import com.zaldarix.android.comment.presentation.AddCommentFragment

/**
 * Sends the review: an empty review gets an error on its field; no stars go through the rating
 * listener, which raises them to one with a warning, and nothing is sent yet.
 */
class AddCommentClickListener(private val fragment: AddCommentFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = fragment.binding
        val review = binding.review.text?.toString().orEmpty().trim()
        if (review.isEmpty()) {
            binding.reviewInputLayout.error = fragment.getString(R.string.catalog_review_required)
            return
        }
        if (binding.rate.rating < 1) {
            binding.rate.onRatingBarChangeListener?.onRatingChanged(binding.rate, binding.rate.rating, false)
            return
        }
        fragment.viewModel.submit(binding.title.text?.toString().orEmpty().trim(), review, binding.rate.rating.toInt())
    }
}
