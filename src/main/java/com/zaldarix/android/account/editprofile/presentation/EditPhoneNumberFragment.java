/*
 * Shows a form with phone and password fields, each inside an input layout, plus a confirm button
 * and a toolbar. onCreateView binds each view by hand, and onViewCreated wires the back arrow, the
 * confirm click and a text watcher on each field. onDestroyView drops the binding. A
 * ProfileRepository is resolved lazily from Koin's root scope through PhoneViewModelProvider.
 */
package com.zaldarix.android.account.editprofile.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.FragmentClickListener;

import com.zaldarix.android.databinding.FragmentEditPhoneNumberBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import util.InputLayoutTextWatcher;

public final class EditPhoneNumberFragment extends Fragment {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is valid only while the view exists.
     */
    public FragmentEditPhoneNumberBinding binding;
    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public EditPhoneNumberFragment() {

    }
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * The ProfileRepository that the provider resolves.
     */
    public final Lazy profileRepositoryLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new PhoneViewModelProvider(this, null, null));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_phone_number,container,false);
        // i always holds the ID of the child being checked, so the exception after the nested
        // lookups names the first missing one. For example, it names R.id.phone when the confirm
        // and password views exist but the phone field does not.
        int i = R.id.confirm;
        LoadingButton confirm =  (LoadingButton) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.confirm);
        if(confirm != null) {
            i = R.id.password;
            TextInputEditText password = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.password);
            if(password != null) {
                i = R.id.password_input_layout;
                TextInputLayout passwordInputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.password_input_layout);
                if(passwordInputLayout != null) {
                    i = R.id.phone;
                    TextInputEditText phone =  (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.phone);
                    if(phone != null) {
                        i = R.id.phone_input_layout;
                        TextInputLayout phoneInputLayout =  (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.phone_input_layout);
                        if(phoneInputLayout != null) {
                            i = R.id.toolbar;
                            SimpleToolbar toolbar = (SimpleToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.toolbar);
                            if(toolbar != null) {
                                // The cast assumes the root of the layout is a ConstraintLayout.
                                binding = new FragmentEditPhoneNumberBinding((ConstraintLayout)view, confirm, password, passwordInputLayout, phone, phoneInputLayout, toolbar);

                                ConstraintLayout constraintLayout = binding.getRoot();
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        FragmentEditPhoneNumberBinding binding = this.binding;
        SimpleToolbar toolbar = (SimpleToolbar) binding.toolbar;
        // Back arrow icon; clicking it runs BackPressAction below.
        toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24);

        // A local function object that forwards the toolbar's navigation click to the activity's
        // back handling. As an inner class it reaches requireActivity on this fragment, which
        // throws if the fragment is detached.
        class BackPressAction extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                requireActivity().onBackPressed();
                return Unit.INSTANCE;
            }

            public BackPressAction() {
                super(0);
            }
        }

        toolbar.setNavigationClickListener(new BackPressAction());

        ((LoadingButton) binding.confirm).setOnClickListener(new FragmentClickListener(this));

        // Each watcher receives the layout that wraps its own field, so the phone and password
        // fields are handled separately.
        EditText phone = (TextInputEditText) binding.phone;
        TextInputLayout phoneLayout = (TextInputLayout) binding.phoneInputLayout;
        phone.addTextChangedListener(new InputLayoutTextWatcher(phoneLayout));

        EditText password = (TextInputEditText) binding.password;
        TextInputLayout passwordLayout = (TextInputLayout) binding.passwordInputLayout;
        password.addTextChangedListener(new InputLayoutTextWatcher(passwordLayout));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding releases the destroyed views, and any later use of binding fails
        // until onCreateView runs again.
        binding = null;
        viewCache.clear();
    }
}
