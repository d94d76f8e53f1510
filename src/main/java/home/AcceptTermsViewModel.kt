/*
 * A view model with no state or behaviour of its own.
 */
package home

import androidx.lifecycle.ViewModel

class AcceptTermsViewModel : ViewModel()
