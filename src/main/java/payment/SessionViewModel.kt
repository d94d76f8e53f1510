/*
 * Declares a view model that holds no state and no members.
 */
package payment

import androidx.lifecycle.ViewModel

class SessionViewModel : ViewModel()
