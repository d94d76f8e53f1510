/*
 * Screen that collects a cellphone number and can navigate to OTP verification with a bundle
 * holding that number, one caller-chosen entry and three values forwarded from its own navigation
 * arguments. The arguments and the Koin view model are both created lazily on first access, and
 * the view model is scoped to this fragment's ViewModelStore. onCreateView binds the view by hand,
 * and onViewCreated wires the back arrow, the confirm click (ConfirmClickListener) and an observer
 * on otpChallengeSent (GetPhoneNumberObserver), each given this fragment. onDestroyView then nulls
 * the binding, so binding-based methods are valid only while a view exists.
 */
package com.zaldarix.android.account.presentation.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavOptions;
import androidx.viewbinding.ViewBindings;

import com.zaldarix.android.R;
import com.zaldarix.android.uikit.CellphoneInput;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listeners.ConfirmClickListener;

import login.GetPhoneNumberArgs;
import login.GetPhoneNumberViewModel;

import com.zaldarix.android.databinding.FragmentGetPhoneNumberBinding;

import org.koin.core.parameter.ParametersHolderKt;

public final class GetPhoneNumberFragment extends Fragment {
    public FragmentGetPhoneNumberBinding binding;
    public final NavArgsLazy argsLazy;
    public final Lazy viewModelLazy;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Toggles the confirm button's spinner. While loading, the label is set to an empty string so
     * only the indicator shows; afterwards it is restored from R.string.confirm. It dereferences
     * binding, so call it only between onCreateView and onDestroyView.
     */
    public final void showLoading(boolean isLoading) {
        ((LoadingButton) binding.confirm).setLoading(isLoading);
        ((LoadingButton) binding.confirm).setText(isLoading ? "" : getString(R.string.confirm));

    }

    /**
     * Builds a five-pair bundle and navigates along action_from_phone_to_verify_otp. The second
     * pair uses a caller-chosen key and value, so callers decide what extra datum travels. The
     * pairs are written in array order, so if key1 repeats a fixed key, the later pair in the
     * array wins.
     */
    public final void navigateToVerifyOtp(String key1, String value1) {
        Pair<String, Object>[] args = new Pair[5];
        String phoneNumber = ((CellphoneInput) binding.cellphone).getCellphoneNumber();
        args[0] = new Pair<>("phone_number", phoneNumber);
        args[1] = new Pair<>(key1, value1);
        // The remaining three values are forwarded unchanged from this screen's navigation
        // arguments, each read from the same cached args object.
        args[2] = new Pair<>("customer_message", getArgsViewModel().customerMessage);
        args[3] = new Pair<>("total_paid", getArgsViewModel().totalPaid);
        args[4] = new Pair<>("requestBody", getArgsViewModel().requestBody);
        androidx.navigation.fragment.NavHostFragment.findNavController(this)
                .navigate(R.id.action_from_phone_to_verify_otp, BundleKt.bundleOf(args), (NavOptions) null);

    }

    public GetPhoneNumberFragment() {
        // Both lazies are built here but evaluate nothing until their first getValue, which keeps
        // argument parsing and view model lookup out of construction time.
        this.argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(GetPhoneNumberArgs.class),
                (Function0) (new GetPhoneNumberArgumentsProvider(this)));
        // With LazyThreadSafetyMode.NONE there is no locking, so the first read must happen on a
        // single thread, normally the main thread where lifecycle callbacks run.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                (Function0) (new GetPhoneNumberViewModelProvider(this, null, new GetPhoneNumberViewModelStoreProvider(this),
                        new Function0() {
                    @Override
                    public Object invoke() {
                        // Evaluated only when the view model is first created. Reading cashType
                        // needs the arguments bundle, or the arguments provider throws.
                        return ParametersHolderKt.parametersOf(new Object[]{getArgsViewModel().cashType});
                    }
                })));

    }

    /**
     * The first call runs GetPhoneNumberViewModelProvider and caches the result, and later calls
     * return that same instance.
     */
    public final GetPhoneNumberViewModel getViewModel() {
        return (GetPhoneNumberViewModel) viewModelLazy.getValue();
    }

    /**
     * The first call parses the bundle from GetPhoneNumberArgumentsProvider into
     * GetPhoneNumberArgs and throws IllegalStateException if the fragment has no arguments.
     */
    public final GetPhoneNumberArgs getArgsViewModel() {
        return (GetPhoneNumberArgs) argsLazy.getValue();
    }


    public Map<Integer, View> viewIdCache = new LinkedHashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_get_phone_number, container, false);
        // viewId is updated before every lookup, so when a lookup returns null, the exception
        // below names exactly the child that is missing.
        int viewId = R.id.cellphone;
        CellphoneInput cellphone = (CellphoneInput) ViewBindings.findChildViewById(view, viewId);

        if (cellphone != null) {
            viewId = R.id.confirm;
            LoadingButton confirm = (LoadingButton) ViewBindings.findChildViewById(view, viewId);
            if (confirm != null) {
                viewId = R.id.toolbar;
                SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(view, viewId);
                if (toolbar != null) {
                    binding = new FragmentGetPhoneNumberBinding((ConstraintLayout) view, cellphone, confirm, toolbar);
                    return binding.getRoot();
                }
            }
        }
        // Reached only when one of the three required children was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // itself may stay alive. showLoading or navigateToVerifyOtp called after this would throw
        // NullPointerException.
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
                // Back arrow pops this destination through the nav controller.
                androidx.navigation.fragment.NavHostFragment.findNavController(GetPhoneNumberFragment.this).navigateUp();
                return Unit.INSTANCE;
            }
        });
        ((LoadingButton) binding.confirm).setOnClickListener(new ConfirmClickListener(this));
        // Observing with the view lifecycle owner ends delivery when the view is destroyed and
        // makes a fresh subscription for each new view.
        getViewModel().otpChallengeSent.observe(getViewLifecycleOwner(), new GetPhoneNumberObserver(this));
    }

}
