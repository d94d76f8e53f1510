/*
 * A dialog form that creates or edits an address. It has two entry points: the edit-address
 * destination, which passes "address", and the Location constructor used by checkout, whose
 * address is read from the parent fragment's CheckoutViewModel. onViewCreated fills the text
 * fields, wires the country spinner to the state spinner, starts collecting the view model's form
 * and saveResult flows, and then calls loadForm. A successful save signals the address list
 * through the "address" result. For a checkout location with an existing address, it also sends
 * the edited copy back under "select_address".
 */
package com.zaldarix.android.checkout.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import checkout.AddressFormViewModel
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.Address
import com.zaldarix.android.network.dto.SaveAddressDto
import com.zaldarix.android.network.dto.address.AddressDto
import com.zaldarix.android.network.dto.address.Country
import com.zaldarix.android.network.dto.address.State
import com.zaldarix.android.uikit.loadingbotton.LoadingButton
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.Failure
import resource.Loading
import resource.Success
import ui.UiMessages
import utils.ErrorHandler
import viewmodel.CheckoutViewModel

/**
 * The address form, new or edit: the edit-address destination of the address list (which passes
 * "address"), and the checkout's editor of the address chosen for a [Location].
 */
class AddressNewEdit() : DialogFragment() {

    /**
     * The location is kept in arguments, so it survives recreation through the no-argument
     * constructor.
     */
    constructor(location: Location) : this() {
        arguments = bundleOf("location" to location)
    }

    private val viewModel: AddressFormViewModel by viewModel()
    /**
     * Null when the dialog was opened as the edit-address destination.
     */
    private val location get() = arguments?.getSerializable("location") as Location?
    private val fields = listOf(
        R.id.alias to "alias", R.id.firstname to "firstname", R.id.lastname to "lastname", R.id.company to "company",
        R.id.address1 to "address1", R.id.address2 to "address2", R.id.city to "city", R.id.postcode to "postcode",
        R.id.phone_mobile to "phone_mobile"
    )
    /**
     * A location takes priority: BILLING reads billing, any other value reads shipping. If that
     * value is null, or there is no location, the "address" argument is used. Because of lazy,
     * this is read once. With a location, a parent fragment that has a CheckoutViewModel is
     * required.
     */
    private val address: Address? by lazy {
        location?.let { requireParentFragment().getViewModel<CheckoutViewModel>().run { if (it == Location.BILLING) billing else shipping }.value }
            ?: arguments?.getParcelable("address")
    }
    /**
     * The indexes of both lists match the spinner positions: countries fill from the form result,
     * states from the chosen country.
     */
    private var countries = emptyList<Country>()
    private var states = emptyList<State>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_address_edit, container, false)

    override fun onStart() {
        super.onStart()
        // Makes the dialog window full width each time it starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The values must follow the same order as fields, because index i picks fields[i]'s view;
        // index 8, phoneMobile, goes to R.id.phone_mobile.
        address?.run { listOf(alias, firstname, lastname, company, address1, address2, city, postcode, phoneMobile) }
            ?.forEachIndexed { i, value -> view.findViewById<EditText>(fields[i].first).setText(value) }
        val countrySpinner = view.findViewById<Spinner>(R.id.id_country)
        val stateSpinner = view.findViewById<Spinner>(R.id.id_state)
        countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                // Each country choice replaces the state list and its adapter. The state marked
                // "1" is preselected; when none is marked, indexOfFirst gives -1, which is coerced
                // to 0.
                states = countries[position].states?.state.orEmpty()
                stateSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, states.map { it.name })
                stateSpinner.setSelection(states.indexOfFirst { it.selected == "1" }.coerceAtLeast(0))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        val save = view.findViewById<LoadingButton>(R.id.save_address)
        save.setOnClickListener {
            // The field names map plus id_address, which is null for a new address, id_country and
            // id_state. If no list is loaded, the spinner position is -1 and getOrNull gives null.
            viewModel.save(fields.associate { (id, name) -> name to view.findViewById<EditText>(id).text.toString() } + mapOf(
                "id_address" to address?.id,
                "id_country" to countries.getOrNull(countrySpinner.selectedItemPosition)?.idCountry,
                "id_state" to states.getOrNull(stateSpinner.selectedItemPosition)?.idState
            ))
        }
        // launchWhenStarted pauses collection while the view is below started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.form.collect { result ->
                if (result is Failure) ErrorHandler.handle(result.error, requireContext())
                // Loading and Failure results stop here.
                if (result !is Success<*>) return@collect
                countries = (result.data as AddressDto).countries?.country.orEmpty()
                countrySpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, countries.map { it.name })
                // Selecting a country fires the listener above, which fills the states.
                countrySpinner.setSelection(countries.indexOfFirst { it.selected == "1" }.coerceAtLeast(0))
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.saveResult.collect { result ->
                save.setLoading(result == Loading)
                // The text is emptied while the button shows loading and restored otherwise.
                save.text = if (result == Loading) "" else getString(R.string.address_save)
                if (result is Failure) ErrorHandler.handle(result.error, requireContext())
                if (result is Success<*>) saved(result.data as SaveAddressDto, view)
            }
        }
        // Called after both collectors are launched; a new address passes a null id.
        viewModel.loadForm(address?.id)
    }

    /** Tells the address list to reload, and the checkout the edited address for its location. */
    private fun saved(dto: SaveAddressDto, view: View) {
        UiMessages.show(requireActivity(), dto.response?.message.orEmpty(), R.drawable.ic_success)
        // The bundle is empty: the result is only a signal to reload.
        setFragmentResult("address", bundleOf())
        val value = { id: Int -> view.findViewById<EditText>(id).text.toString() }
        // The copy takes only the text fields and keeps the other properties of the loaded
        // address. It is null for a new address, so checkout gets nothing back then.
        val edited = address?.copy(
            alias = value(R.id.alias), firstname = value(R.id.firstname), lastname = value(R.id.lastname), company = value(R.id.company),
            address1 = value(R.id.address1), address2 = value(R.id.address2), city = value(R.id.city), postcode = value(R.id.postcode),
            phoneMobile = value(R.id.phone_mobile)
        )
        if (location != null && edited != null) {
            val key = if (location == Location.BILLING) "billing_address" else "shipping_address"
            // Sent through the parent fragment, under billing_address or shipping_address
            // depending on the location.
            requireParentFragment().setFragmentResult("select_address", bundleOf(key to edited))
        }
        dismiss()
    }

    companion object {
        /**
         * The tag to pass when showing this dialog.
         */
        const val TAG = "AddressNewEdit"
    }
}
