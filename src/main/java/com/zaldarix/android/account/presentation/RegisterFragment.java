/*
 * Runs the registration form screen. onCreateView binds the form views, onViewCreated wires
 * listeners and observers onto them, and setLoading moves the sign-up button into and out of its
 * busy state. Five text watchers, created once in the constructor, each clear the error on one
 * field's input layout as soon as that field changes. Sign-up and birthday taps go to
 * RegisterClickListener with modes 0 and 1, gender picks go to GenderItemClickListener, and
 * registerState is observed through RegisterStateObserver. Both system back and the toolbar icon
 * navigate to graph_home.
 */
package com.zaldarix.android.account.presentation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import account.GenderItemClickListener;
import account.RegisterClickListener;
import account.RegisterViewModel;
import account.RegisterFragmentArgs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import androidx.navigation.NavArgsLazy;

import com.zaldarix.android.base.BaseFragment;

import com.zaldarix.android.databinding.FragmentRegisterBinding;

import kotlin.jvm.functions.Function0;

public final class RegisterFragment
extends BaseFragment {

    /**
     * Resolved lazily with LazyThreadSafetyMode.NONE, so it is unsynchronized; it is read from
     * main-thread callbacks.
     */
    public final Lazy viewModelLazy;
    /**
     * Non-null only between onCreateView and onDestroyView. The watchers and setLoading null-check
     * it on each read, so calling them with no view present throws.
     */
    public FragmentRegisterBinding binding;
    /**
     * Turned into RegisterFragmentArgs from the arguments bundle on the first getArgs call.
     */
    public final NavArgsLazy argsLazy;
    /**
     * The watchers are built once per fragment and added to the new edit texts in each
     * onViewCreated. Old edit texts are discarded with their view, so one watcher never stacks
     * twice on the same widget.
     */
    public final TextWatcher firstFieldWatcher;
    public final TextWatcher secondFieldWatcher;
    public final TextWatcher errorWatcherC;
    public final TextWatcher errorWatcherD;
    public final TextWatcher thirdFieldWatcher;
    /**
     * Emptied by both onDestroyView and clearViewCache.
     */
    public Map<Integer, View> viewCache;
    public static final int defaultValue = 0;

    /**
     * Triggers argument parsing on first use; ArgumentsProvider throws if the fragment has no
     * bundle.
     */
    public final RegisterFragmentArgs getArgs() {
        return (RegisterFragmentArgs) this.argsLazy.getValue();
    }

    /**
     * The first call performs the Koin lookup scoped to this fragment's store.
     */
    public final RegisterViewModel getViewModel() {
        return  (RegisterViewModel)this.viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View inflate = inflater.inflate(R.layout.fragment_register, container, false);
        // n holds the id currently being looked up, so the exception below can name the first
        // child that is missing. The switch's lone default branch only assigns it.
        int n = 0;
        switch (n = R.id.birthday) {
            default: {
                TextInputEditText textInputEdt;
                if ((textInputEdt = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                    n = R.id.birthday_click;
                    final View birthdayClickView;
                    if ((birthdayClickView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                        n = R.id.birthday_input_layout;
                        TextInputLayout textInputLayout;
                        if ((textInputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                            n = R.id.confirm_password;
                            TextInputEditText textInputEdt2;
                            if ((textInputEdt2 = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                n = R.id.confirm_password_input_layout;
                                TextInputLayout textInputLayout2;
                                if ((textInputLayout2 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                    n = R.id.email;
                                    TextInputEditText textInputEdt3;
                                    if ((textInputEdt3 = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                        n = R.id.email_input_layout;
                                        TextInputLayout textInputLayout3;
                                        if ((textInputLayout3 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                            n = R.id.first_name;
                                            TextInputEditText textInputEdt4;
                                            if ((textInputEdt4 = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                n = R.id.first_name_input_layout;
                                                TextInputLayout textInputLayout4;
                                                if ((textInputLayout4 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                    n = R.id.gender;
                                                    final TextInputLayout genderInputLayout;
                                                    if ((genderInputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                        n = R.id.gender_auto;
                                                        AutoCompleteTextView genderAutoComplete;
                                                        if ((genderAutoComplete = (AutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                            n = R.id.last_name;
                                                            TextInputEditText textInputEdt5;
                                                            if ((textInputEdt5 = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                                n = R.id.last_name_input_layout;
                                                                TextInputLayout textInputLayout5;
                                                                if ((textInputLayout5 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                                    n = R.id.newsletter;
                                                                    final MaterialCheckBox newsletterCheckbox;
                                                                    if ((newsletterCheckbox = (MaterialCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                                        n = R.id.password;
                                                                        TextInputEditText textInputEdt6;
                                                                        if ((textInputEdt6 = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                                            n = R.id.password_input_layout;
                                                                            TextInputLayout textInputLayout6;
                                                                            if ((textInputLayout6 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                                                n = R.id.signup;
                                                                                LoadingButton loadingButton;
                                                                                if ((loadingButton = (LoadingButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                                                    n = R.id.toolbar;
                                                                                    SimpleToolbar simpleToolbar;
                                                                                    if ((simpleToolbar = (SimpleToolbar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, n)) != null) {
                                                                                        // The root must be a ConstraintLayout, or this cast
                                                                                        // throws.
                                                                                        final ConstraintLayout root = (ConstraintLayout) inflate;
                                                                                        FragmentRegisterBinding registerBinding = new FragmentRegisterBinding(
                                                                                                root,
                                                                                                textInputEdt,
                                                                                                birthdayClickView,
                                                                                                textInputLayout,
                                                                                                textInputEdt2,
                                                                                                textInputLayout2,
                                                                                                textInputEdt3,
                                                                                                textInputLayout3,
                                                                                                textInputEdt4,
                                                                                                textInputLayout4,
                                                                                                genderInputLayout,
                                                                                                genderAutoComplete,
                                                                                                textInputEdt5,
                                                                                                textInputLayout5,
                                                                                                newsletterCheckbox,
                                                                                                textInputEdt6,
                                                                                                textInputLayout6,
                                                                                                loadingButton,
                                                                                                simpleToolbar
                                                                                                );


                                                                                        // Stored for onViewCreated, setLoading and the text
                                                                                        // watchers, all of which read the child views
                                                                                        // through it.
                                                                                        this.binding = registerBinding;
                                                                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                                        return root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // Reached if any of the lookups above returns null; the message carries that child's
        // resource name from n.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old views; any watcher or setLoading call after this
        // point fails its null check.
        this.binding = null;
        this.viewCache.clear();
    }

    @Override
    public void onStart() {
        // The back action is handed to BaseFragment's setBackPressedAction on every onStart, not
        // once per instance.
        super.onStart();

        // Navigates to graph_home with no arguments or navigation options and returns Unit to
        // satisfy Function0.
        final class HomeNavigation extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                androidx.navigation.fragment.NavHostFragment.findNavController(RegisterFragment.this).navigate(R.id.graph_home, null, null);
                return Unit.INSTANCE;
            }

            HomeNavigation() {
                super(0);
            }
        }
        this.setBackPressedAction(new HomeNavigation());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each of the five edit texts gets the watcher that clears the error on its own input
        // layout; gender and birthday get no watcher here.
        FragmentRegisterBinding fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);
        final TextInputEditText firstNameEdt = (TextInputEditText) fBinding.firstName;
        final TextWatcher listener = firstFieldWatcher;
        firstNameEdt.addTextChangedListener(listener);
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);
        final TextInputEditText emailEdt = (TextInputEditText) fBinding.email;
        final TextWatcher listener2 = secondFieldWatcher;
        emailEdt.addTextChangedListener(listener2);
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);
        final TextInputEditText passwordEdt = (TextInputEditText) fBinding.password;
        final TextWatcher listener3 = errorWatcherC;
        passwordEdt.addTextChangedListener(listener3);
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);
        final TextInputEditText confirmPasswordEdt = (TextInputEditText) fBinding.confirmPassword;
        final TextWatcher listener4 = errorWatcherD;
        confirmPasswordEdt.addTextChangedListener(listener4);
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);
        final TextInputEditText textInputEdt = (TextInputEditText) fBinding.lastName;
        final TextWatcher listener5 = thirdFieldWatcher;
        textInputEdt.addTextChangedListener(listener5);

        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);

        // The back icon is set again because each view creation yields a fresh toolbar.
        fBinding.toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24);
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);

        // Same destination as the back-press action, so the toolbar icon and system back both
        // leave for graph_home.
        final class ToolbarHomeNavigation extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                androidx.navigation.fragment.NavHostFragment.findNavController(RegisterFragment.this).navigate(R.id.graph_home, null, null);
                return Unit.INSTANCE;
            }

            ToolbarHomeNavigation() {
                super(0);
            }
        }
        fBinding.toolbar.setNavigationClickListener(new ToolbarHomeNavigation());
        // The dropdown shows these two strings in list order, one per gender_item row.
        List<String> list = kotlin.collections.CollectionsKt.listOf(new String[]{"\u0633\u06cc\u062f", "\u0633\u06cc\u062f\u0647"});

        // With only a layout id, ArrayAdapter writes each item's toString into that layout, so
        // gender_item's root must be a TextView.
        ArrayAdapter<String> adapter = new ArrayAdapter(this.requireContext(), R.layout.gender_item,  list);
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);

        ((AutoCompleteTextView) fBinding.genderAuto).setAdapter(adapter);
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);

        ((AutoCompleteTextView) fBinding.genderAuto).setOnItemClickListener(new GenderItemClickListener(this));
        // GenderItemClickListener receives the fragment, which gives it access to the binding and
        // view model when an item is picked.
        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);

        // The int argument selects RegisterClickListener's action: 0 is attached to the signup
        // button here and 1 to birthdayClick below.
        final View.OnClickListener onClickListener = new RegisterClickListener(this, 0);
        fBinding.signup.setOnClickListener(onClickListener);

        // Bound to the view lifecycle, so the observer goes away with the view and is re-added on
        // the next onViewCreated; LiveData delivers its current value once the owner is active.
        this.getViewModel().registerState.observe(this.getViewLifecycleOwner(), new RegisterStateObserver(this));

        fBinding = this.binding;
        Intrinsics.checkNotNull(fBinding);

        final View.OnClickListener onClickListener2 = new RegisterClickListener(this, 1);
        // birthdayClick is a plain View that takes taps for the birthday field, separate from the
        // edit text itself.
        fBinding.birthdayClick.setOnClickListener(onClickListener2);

    }

        /**
         * Passing true starts the button's loading state and blanks its label; false stops it and
         * restores R.string.signup. For example, setLoading(true) calls signup.setLoading(true)
         * and then setText(""). getString needs the fragment to be attached.
         */
        public final void setLoading(boolean isLoading) {
            FragmentRegisterBinding fBinding = this.binding;
            Intrinsics.checkNotNull(fBinding);
            fBinding.signup.setLoading(isLoading);

            fBinding = this.binding;
            Intrinsics.checkNotNull(fBinding);

            fBinding.signup.setText(isLoading ? "" : this.getString(R.string.signup));

        }

    /**
     * Supplies the arguments bundle to argsLazy, or throws IllegalStateException naming the
     * fragment when none was set.
     */
    private static final class ArgumentsProvider extends Lambda implements Function0{

        private final Fragment fragment;
        @Override
        public Object invoke() {
            final Bundle l = fragment.getArguments();
            if(l != null) {
                return l;
            }
            else {
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            }
        }

        ArgumentsProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Asks Koin for a RegisterViewModel with a null qualifier and null parameters, owned by
     * whatever the store provider returns.
     */
    private static final class ViewModelResolver extends Lambda implements Function0{

        private final Fragment fragment;
        private final Function0 storeProvider;
        @Override
        public Object invoke() {
            Fragment fragment = this.fragment;
            Function0 storeProvider = this.storeProvider;
            return org.koin.androidx.viewmodel.ext.android.ComponentCallbackExtKt.getViewModel(
                    fragment,
                    null,
                    Reflection.getOrCreateKotlinClass(RegisterViewModel.class),
                    storeProvider,
                    null
            );
        }

        ViewModelResolver(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 storeProvider, Function0 function0) {
            super(0);
            this.fragment = fragment;
            this.storeProvider = storeProvider;
        }
    }

    /**
     * Wraps this fragment's ViewModelStore in a Koin ViewModelOwner, so the view model survives
     * view re-creation for as long as the fragment lives.
     */
    private static final class ViewModelStoreProvider extends Lambda implements Function0 {

        private final Fragment fragment;

        @Override
        public Object invoke() {

            Intrinsics.checkNotNullParameter(this.fragment, "storeOwner");
            ViewModelStore r = fragment.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(r, "storeOwner.viewModelStore");
            return new org.koin.androidx.viewmodel.ViewModelOwner(r, null);

            }

        ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

    }

    /**
     * Overrides BaseFragment's hook and empties only this class's map.
     */
    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * The watchers are created here but only read binding when text changes, so constructing them
     * before any view exists is harmless.
     */
    public RegisterFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
        // Lookup is deferred until getViewModel is first called, which happens in onViewCreated
        // when registerState is observed.
        this.viewModelLazy
                = LazyKt.lazy(LazyThreadSafetyMode.NONE, new RegisterFragment.ViewModelResolver(this, null, new RegisterFragment.ViewModelStoreProvider(this), null));
        // No bundle is read yet; ArgumentsProvider runs only when getArgs first calls getValue.
        this.argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(RegisterFragmentArgs.class), new RegisterFragment.ArgumentsProvider(this));

            // Clears the first-name layout's error. setErrorEnabled(false) hides the message and
            // also removes the space the layout reserved for it.
            this.firstFieldWatcher
                    = (TextWatcher)(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // onTextChanged also fires for setText from code, so filling the field
                // programmatically clears its error too.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    FragmentRegisterBinding fBinding = RegisterFragment.this.binding;
                    Intrinsics.checkNotNull(fBinding);
                    ((TextInputLayout) fBinding.firstNameInputLayout).setErrorEnabled(false);
                }

                public void afterTextChanged(Editable s) {
                }
            });

            // Clears the email layout's error on any change to the email field.
            this.secondFieldWatcher
                    = (TextWatcher)(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    FragmentRegisterBinding fBinding = RegisterFragment.this.binding;
                    Intrinsics.checkNotNull(fBinding);
                    ((TextInputLayout) fBinding.emailInputLayout).setErrorEnabled(false);
                }

                public void afterTextChanged(Editable s) {
                }
            });
            // Clears the password layout's error on any change to the password field. It does not
            // touch the confirm-password layout.
            this.errorWatcherC
                    = (TextWatcher)(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    FragmentRegisterBinding fBinding = RegisterFragment.this.binding;
                    Intrinsics.checkNotNull(fBinding);
                    ((TextInputLayout) fBinding.passwordInputLayout).setErrorEnabled(false);
                }

                public void afterTextChanged(Editable s) {
                }
            });

            // Clears only the confirm-password layout's error, so editing the password alone
            // leaves an error on this field in place.
            this.errorWatcherD
                    = (TextWatcher)(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    FragmentRegisterBinding fBinding = RegisterFragment.this.binding;
                    Intrinsics.checkNotNull(fBinding);
                    ((TextInputLayout) fBinding.confirmPasswordInputLayout).setErrorEnabled(false);
                }

                public void afterTextChanged(Editable s) {
                }
            });

            // Clears the last-name layout's error on any change to the last-name field.
            this.thirdFieldWatcher
                    = (TextWatcher)(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    FragmentRegisterBinding fBinding = RegisterFragment.this.binding;
                    Intrinsics.checkNotNull(fBinding);
                    ((TextInputLayout) fBinding.lastNameInputLayout).setErrorEnabled(false);
                }

                public void afterTextChanged(Editable s) {
                }
            });
        }
    }
