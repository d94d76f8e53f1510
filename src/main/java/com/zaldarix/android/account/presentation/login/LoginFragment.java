/*
 * Login screen with two modes, phone number or email plus password. A two-segment control switches
 * between them by toggling field visibility and recording the choice in the view model's
 * phoneLogin flag. onCreateView binds the view by hand, onViewCreated wires it and onDestroyView
 * releases it. The view model is resolved lazily through Koin in this fragment's ViewModelStore,
 * so phoneLogin outlives view recreation and is used to reselect the segment. Clicks and view
 * model events go to the shared LoginClickListener and LoginObserver classes, each built with this
 * fragment and an index.
 */
package com.zaldarix.android.account.presentation.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.CellphoneInput;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.TwoSegmentedControl;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.zaldarix.android.databinding.FragmentLoginBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import util.InputLayoutTextWatcher;
import login.LoginClickListener;
import login.LoginFragmentArgs;
import login.LoginObserver;
import login.LoginViewModel;

public final class LoginFragment extends Fragment {
    public FragmentLoginBinding binding;
    public final NavArgsLazy argsLazy;
    public final Lazy viewModelLazy;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Swaps the login button label for its loading indicator. The label is blanked while loading
     * and restored from R.string.loginFormSignInButton afterwards. It dereferences binding, so it
     * is valid only while a view exists.
     */
    public final void showLoading(boolean isLoading) {
        ((LoadingButton) binding.login).setLoading(isLoading);
        ((LoadingButton) binding.login).setText(isLoading ? "" : getString(R.string.loginFormSignInButton));
    }

    public LoginFragment() {
        // argsLazy uses LoginArgumentsProvider, which throws when there are no arguments.
        // onViewCreated instead reads getArguments directly and treats a null bundle as not
        // registered.
        this.argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(LoginFragmentArgs.class),
                (Function0) (new LoginArgumentsProvider(this)));
        // NONE skips synchronisation, so the first access must come from one thread. No parameters
        // provider is supplied, and the view model is built without construction parameters.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                (Function0) (new LoginViewModelProvider(this, null, new LoginViewModelStoreProvider(this), null)));
    }

    /**
     * The first call resolves the view model from Koin inside this fragment's ViewModelStore, and
     * later calls return the cached instance.
     */
    public final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelLazy.getValue();
    }

    public Map<Integer, View> viewIdCache = new LinkedHashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Each required child is looked up in turn, with viewId updated before the lookup. If any
        // lookup returns null, the exception at the end names that first missing child. All
        // thirteen must exist for a binding to be made.
        int viewId = R.id.animation_view;
        LottieAnimationView animation_view = (LottieAnimationView) ViewBindings.findChildViewById(view, viewId);

        if (animation_view != null) {
            viewId = R.id.cellphone;
            CellphoneInput cellphone = (CellphoneInput) ViewBindings.findChildViewById(view, viewId);
            if (cellphone != null) {
                viewId = R.id.cta_barrier;
                Barrier cta_barrier = (Barrier) ViewBindings.findChildViewById(view, viewId);
                if (cta_barrier != null) {
                    viewId = R.id.email;
                    TextInputEditText email = (TextInputEditText) ViewBindings.findChildViewById(view, viewId);
                    if (email != null) {
                        viewId = R.id.email_input_layout;
                        TextInputLayout email_input_layout = (TextInputLayout) ViewBindings.findChildViewById(view, viewId);
                        if (email_input_layout != null) {
                            viewId = R.id.forget_password;
                            MaterialButton forget_password = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
                            if (forget_password != null) {
                                viewId = R.id.log_barrier;
                                Barrier log_barrier = (Barrier) ViewBindings.findChildViewById(view, viewId);
                                if (log_barrier != null) {
                                    viewId = R.id.login;
                                    LoadingButton login = (LoadingButton) ViewBindings.findChildViewById(view, viewId);
                                    if (login != null) {
                                        viewId = R.id.loginMethods;
                                        TwoSegmentedControl loginMethods = (TwoSegmentedControl) ViewBindings.findChildViewById(view, viewId);
                                        if (loginMethods != null) {
                                            viewId = R.id.password;
                                            TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(view, viewId);
                                            if (password != null) {
                                                viewId = R.id.password_input_layout;
                                                TextInputLayout password_input_layout = (TextInputLayout) ViewBindings.findChildViewById(view, viewId);
                                                if (password_input_layout != null) {
                                                    viewId = R.id.signup;
                                                    MaterialButton signup = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
                                                    if (signup != null) {
                                                        viewId = R.id.toolbar;
                                                        SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(view, viewId);
                                                        if (toolbar != null) {
                                                            // The root view must be a ConstraintLayout, or this
                                                            // cast throws ClassCastException.
                                                            binding = new FragmentLoginBinding((ConstraintLayout) view,
                                                                    animation_view, cellphone, cta_barrier,
                                                                    email, email_input_layout, forget_password, log_barrier,
                                                                    login, loginMethods, password, password_input_layout,
                                                                    signup, toolbar);
                                                            return binding.getRoot();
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

        // Reached only when a lookup above returned null, and viewId still holds that lookup's id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding releases the destroyed view hierarchy while the fragment may stay
        // alive. Anything that touches binding afterwards, such as showLoading or the segment
        // handlers, would throw NullPointerException.
        binding = null;
        viewIdCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((SimpleToolbar) binding.toolbar).setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24);
        ((SimpleToolbar) binding.toolbar).setNavigationClickListener(new Function0() {
            @Override
            public final Object invoke() {
                // Back arrow goes through the activity's onBackPressed, so any back handling the
                // activity applies also runs.
                requireActivity().onBackPressed();
                return Unit.INSTANCE;
            }
        });
        // When the arguments carry registered=true, the screen immediately navigates up to the
        // previous destination. A missing bundle or key counts as false. The remaining setup below
        // still runs for this view either way.
        if (getArguments() != null ? getArguments().getBoolean("registered", false) : false) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp();
        }
        ((LottieAnimationView) binding.animationView).setRepeatCount(-1);
        ((LottieAnimationView) binding.animationView).playAnimation();
        // Shared listener and observer classes; the index selects the action.
        ((LoadingButton) binding.login).setOnClickListener(new LoginClickListener(this, 0));
        // Registered with the view lifecycle owner, so delivery stops once the view is destroyed
        // and each recreated view subscribes again. Index 0 is paired with navigateEvent here, and
        // index 1 with errorEvent below.
        getViewModel().navigateEvent.observe(getViewLifecycleOwner(),
                new LoginObserver(this, 0));
        // Each field gets its own InputLayoutTextWatcher, built with the TextInputLayout that
        // wraps that field, so the email and password watchers are independent.
        TextInputEditText email = (TextInputEditText) binding.email;
        Intrinsics.checkNotNullExpressionValue(email, "binding.email");
        TextInputLayout emailInputLayout = (TextInputLayout) binding.emailInputLayout;
        Intrinsics.checkNotNullExpressionValue(emailInputLayout, "binding.emailInputLayout");
        email.addTextChangedListener(new InputLayoutTextWatcher(emailInputLayout));
        TextInputEditText password = (TextInputEditText) binding.password;
        Intrinsics.checkNotNullExpressionValue(password, "binding.password");
        TextInputLayout passwordInputLayout = (TextInputLayout) binding.passwordInputLayout;
        Intrinsics.checkNotNullExpressionValue(passwordInputLayout, "binding.passwordInputLayout");
        password.addTextChangedListener(new InputLayoutTextWatcher(passwordInputLayout));
        // errorEvent reuses LoginObserver with index 1 and the same view lifecycle owner.
        getViewModel().errorEvent.observe(getViewLifecycleOwner(),
                new LoginObserver(this, 1));
        ((MaterialButton) binding.forgetPassword).setOnClickListener(new LoginClickListener(this, 1));
        ((MaterialButton) binding.signup).setOnClickListener(new LoginClickListener(this, 2));
        ((TwoSegmentedControl) binding.loginMethods).setFirstCtaClickListener(new Function0() {
            @Override
            public final Object invoke() {
                // First segment selects phone login. It shows the cellphone input and hides the
                // email, password and forgot-password views with GONE, so they take no layout
                // space.
                CellphoneInput cellphone = (CellphoneInput) binding.cellphone;
                Intrinsics.checkNotNullExpressionValue(cellphone, "binding.cellphone");
                cellphone.setVisibility(View.VISIBLE);
                TextInputLayout textInputLayout = (TextInputLayout) binding.emailInputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.emailInputLayout");
                textInputLayout.setVisibility(View.GONE);
                TextInputLayout textInputLayout2 = (TextInputLayout) binding.passwordInputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.passwordInputLayout");
                textInputLayout2.setVisibility(View.GONE);
                MaterialButton materialButton = (MaterialButton) binding.forgetPassword;
                Intrinsics.checkNotNullExpressionValue(materialButton, "binding.forgetPassword");
                materialButton.setVisibility(View.GONE);
                // The mode is kept on the view model rather than the fragment, so it survives view
                // recreation. At the end of onViewCreated the segment is reselected from it: true
                // picks segment 0 and false picks segment 1.
                getViewModel().phoneLogin = true;
                return Unit.INSTANCE;
            }

        });
        ((TwoSegmentedControl) binding.loginMethods).setSecondCtaClickListener(new Function0() {
            @Override
            public final Object invoke() {
                // Second segment is the exact inverse: the cellphone input is hidden, email,
                // password and forgot-password are shown, and phoneLogin is set to false.
                CellphoneInput cellphone = (CellphoneInput) binding.cellphone;
                Intrinsics.checkNotNullExpressionValue(cellphone, "binding.cellphone");
                cellphone.setVisibility(View.GONE);
                TextInputLayout textInputLayout = (TextInputLayout) binding.emailInputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.emailInputLayout");
                textInputLayout.setVisibility(View.VISIBLE);
                TextInputLayout textInputLayout2 = (TextInputLayout) binding.passwordInputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.passwordInputLayout");
                textInputLayout2.setVisibility(View.VISIBLE);
                MaterialButton materialButton = (MaterialButton) binding.forgetPassword;
                Intrinsics.checkNotNullExpressionValue(materialButton, "binding.forgetPassword");
                materialButton.setVisibility(View.VISIBLE);
                getViewModel().phoneLogin = false;
                return Unit.INSTANCE;
            }

        });
        ((TwoSegmentedControl) binding.loginMethods).setSelectedSegment(getViewModel().phoneLogin ? 0 : 1);

    }

}
