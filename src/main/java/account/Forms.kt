package account

import android.app.DatePickerDialog
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputLayout
import com.zaldarix.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import resource.Resource
import java.util.Calendar
import java.util.Locale

/** Puts the "required" error on [layout] while its field is empty; true when it holds text. */
fun requireText(layout: TextInputLayout): Boolean {
    val empty = layout.editText?.text.isNullOrBlank()
    if (empty) layout.error = layout.context.getString(R.string.field_required)
    return !empty
}

fun TextInputLayout.text(): String = editText?.text?.toString()?.trim().orEmpty()

/** A date picker from today; the chosen day goes to [onPicked] as yyyy-MM-dd. */
fun pickDate(context: Context, onPicked: (String) -> Unit) {
    val today = Calendar.getInstance()
    DatePickerDialog(context, { _, year, month, day ->
        onPicked(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day))
    }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
}

/** The values of [flow] as LiveData while the view model lives. */
fun ViewModel.stateOf(flow: Flow<Resource<*>>): LiveData<Resource<*>> =
    MutableLiveData<Resource<*>>().also { state -> viewModelScope.launch { flow.collect { state.value = it } } }
