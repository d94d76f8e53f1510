/*
 * Shows a checkout screen that lists payment methods with a confirm button, wiring a hand-built
 * view binding to two lazily created view models. The constructor only sets up lazies for the
 * session view model, the payment view model and the navigation arguments, and nothing is resolved
 * until first use. onCreateView builds the binding. onViewCreated configures the list, toolbar and
 * click handlers and subscribes to the payment view model's method list and checkout state.
 * onDestroyView drops the binding. updateState and setLoading redraw views from outside callbacks,
 * and navigateToOtp hands the collected checkout data to the next screen.
 */
package com.zaldarix.android.checkout.presentation;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldarix.android.R;
import com.zaldarix.android.uikit.LoadState;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.StateLayout;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ui.DividerItemDecoration;
import ui.StateConfig;

import listener.ScrollListener;

import adapters.PaymentMethodAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import payment.PaymentMethodObserver;
import payment.PaymentMethodFragmentArgs;
import payment.PaymentViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.Unit;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import clicks.ConfirmPaymentClickListener;

import com.zaldarix.android.databinding.FragmentPaymentMethodBinding;

public final class PaymentMethodFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    /**
     * Resolved on the first getValue() from this fragment's own ViewModelStore, with no
     * parameters.
     */
    public final Lazy sessionModel;
    /**
     * Built on first access with customerMessage and totalPaid from the navigation arguments, so
     * the fragment's arguments must be present by then.
     */
    public final Lazy paymentViewModel;
    /**
     * Parses PaymentMethodFragmentArgs from getArguments() on first access, and throws
     * IllegalStateException through ArgumentsProvider if the fragment has no arguments.
     */
    public final androidx.navigation.NavArgsLazy navArgs;
    public final PaymentMethodAdapter adapter;
    /**
     * Cleared together with the binding in onDestroyView().
     */
    public Map<Integer, View> viewCache;
    /**
     * Non-null only between onCreateView() and onDestroyView(); onViewCreated, setLoading and
     * updateState assert it with checkNotNull, so calling them outside that window throws.
     */
    public FragmentPaymentMethodBinding binding;

    public final PaymentMethodFragmentArgs getNavArgs() {
        return (PaymentMethodFragmentArgs) this.navArgs.getValue();
    }

    public final PaymentViewModel getPaymentViewModel() {
        return (PaymentViewModel) this.paymentViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_payment_method, container, false);
        // id is set to each view's ID just before that view is looked up, so when a lookup fails
        // the exception below names the first missing view; for example, a layout lacking
        // recycler_view_payment stops with id set to R.id.recycler_view_payment.
        int id = R.id.confirm;
        LoadingButton confirmButton = (LoadingButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.confirm);
        if (confirmButton != null) {
            id = R.id.data_view;
            Group dataView = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.data_view);
            if (dataView != null) {
                id = R.id.payment_layout;
                MaterialCardView paymentLayout = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.payment_layout);
                if (paymentLayout != null) {
                    id = R.id.recycler_view_payment;
                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view_payment);
                    if (recyclerView != null) {
                        id = R.id.state_layout;
                        StateLayout stateLayout = (StateLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.state_layout);
                        if (stateLayout != null) {
                            id = R.id.toolbar;
                            SimpleToolbar toolbar = (SimpleToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                // Reached only when all six child views were found; the root is
                                // cast to ConstraintLayout.
                                this.binding = new FragmentPaymentMethodBinding((ConstraintLayout) view, confirmButton, dataView, paymentLayout, recyclerView, stateLayout, toolbar);
                                FragmentPaymentMethodBinding bottomSheetDiscountBinding = this.binding;
                                Intrinsics.checkNotNull(bottomSheetDiscountBinding);
                                ConstraintLayout root = bottomSheetDiscountBinding.getRoot();
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; turns the numeric ID into a readable resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy, which is destroyed while the fragment
        // itself may live on in the back stack.
        this.binding = null;
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentPaymentMethodBinding bottomSheetDiscountBinding = this.binding;
        Intrinsics.checkNotNull(bottomSheetDiscountBinding);
        ((SimpleToolbar) bottomSheetDiscountBinding.toolbar).setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24);
        FragmentPaymentMethodBinding bottomSheetDiscountBinding2 = this.binding;
        Intrinsics.checkNotNull(bottomSheetDiscountBinding2);
        RecyclerView recyclerView = (RecyclerView) bottomSheetDiscountBinding2.recyclerViewPayment;
        // Orientation 1 is RecyclerView.VERTICAL, and false keeps items in normal rather than
        // reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        FragmentPaymentMethodBinding bottomSheetDiscountBinding3 = this.binding;
        Intrinsics.checkNotNull(bottomSheetDiscountBinding3);
        Context context1 = bottomSheetDiscountBinding3.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        // The divider drawable is resolved with the binding root's context, which is the one the
        // layout was inflated with.
        recyclerView.addItemDecoration(new DividerItemDecoration(context1, R.drawable.divider_horizontal, false));
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FragmentPaymentMethodBinding bottomSheetDiscountBinding4 = this.binding;
            Intrinsics.checkNotNull(bottomSheetDiscountBinding4);
            ((RecyclerView) bottomSheetDiscountBinding4.recyclerViewPayment).setOnScrollChangeListener(new ScrollListener(this));
        }
        FragmentPaymentMethodBinding bottomSheetDiscountBinding5 = this.binding;
        Intrinsics.checkNotNull(bottomSheetDiscountBinding5);
        // The toolbar arrow takes the same route as a system back press, through
        // requireActivity().onBackPressed().
        final class NavigationBackAction extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final java.lang.Object invoke() {
                PaymentMethodFragment.this.requireActivity().onBackPressed();
                return Unit.INSTANCE;
            }

            public NavigationBackAction() {
                super(0);
            }
        }
        ((SimpleToolbar) bottomSheetDiscountBinding5.toolbar).setNavigationClickListener(new NavigationBackAction());
        // The same observer class handles both streams, told apart by its second argument, and
        // both are bound to getViewLifecycleOwner().
        this.getPaymentViewModel().paymentMethods.observe(this.getViewLifecycleOwner(), new PaymentMethodObserver(this, 0));
        this.getPaymentViewModel().checkoutState.observe(this.getViewLifecycleOwner(), new PaymentMethodObserver(this, 1));
        FragmentPaymentMethodBinding bottomSheetDiscountBinding6 = this.binding;
        Intrinsics.checkNotNull(bottomSheetDiscountBinding6);
        ((LoadingButton) bottomSheetDiscountBinding6.confirm).setOnClickListener(new ConfirmPaymentClickListener(this));
    }

    /**
     * Toggles the confirm button's progress indicator and clears its label while loading, so only
     * the indicator shows; passing false restores the checkout string.
     */
    public final void setLoading(boolean isLoading) {
        FragmentPaymentMethodBinding bottomSheetDiscountBinding = this.binding;
        Intrinsics.checkNotNull(bottomSheetDiscountBinding);
        ((LoadingButton) bottomSheetDiscountBinding.confirm).setLoading(isLoading);
        FragmentPaymentMethodBinding bottomSheetDiscountBinding2 = this.binding;
        Intrinsics.checkNotNull(bottomSheetDiscountBinding2);
        ((LoadingButton) bottomSheetDiscountBinding2.confirm).setText(isLoading ? "" : this.getString(R.string.checkout));
    }

    /**
     * Passes four string arguments to the phone-number screen: the chosen cash type, the customer
     * message and total paid from this screen's own arguments, and the view model's request body.
     */
    public final void navigateToOtp(String cashType) {
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this);
        kotlin.Pair[] pairs = new kotlin.Pair[4];
        pairs[0] = new kotlin.Pair<>("cash_type", cashType);
        String customerMessage = this.getNavArgs().customerMessage;
        pairs[1] = new kotlin.Pair<>("customer_message", customerMessage);
        String totalPaid = this.getNavArgs().totalPaid;
        pairs[2] = new kotlin.Pair<>("total_paid", totalPaid);
        String requestBody = this.getPaymentViewModel().getRequestBody();
        pairs[3] = new kotlin.Pair<>("requestBody", requestBody);
        // setPopUpTo with inclusive true removes fragment_verify_cash_otp and everything above it
        // from the back stack before get_phone_number_fragment is pushed, if that destination is
        // on the stack.
        navController.navigate(R.id.get_phone_number_fragment, androidx.core.os.BundleKt.bundleOf(pairs), new NavOptions.Builder().setPopUpTo(R.id.fragment_verify_cash_otp, true).build());
    }

    /**
     * Static, taking the fragment explicitly; that fragment's binding must be live or checkNotNull
     * throws.
     */
    public static void updateState(PaymentMethodFragment fragment, LoadState state, String message) {
        FragmentPaymentMethodBinding bottomSheetDiscountBinding = fragment.binding;
        Intrinsics.checkNotNull(bottomSheetDiscountBinding);
        View stateLayout = (StateLayout) bottomSheetDiscountBinding.stateLayout;
        Intrinsics.checkNotNullExpressionValue(stateLayout, "binding.stateLayout");
        LoadState nothing = LoadState.NOTHING;
        // The state layout and the data group are shown exclusively: 8 is View.GONE and 0 is
        // View.VISIBLE, so NOTHING hides the state layout and shows the data, and any other state
        // does the reverse.
        stateLayout.setVisibility((state == nothing ? 1 : 0) != 0 ? 8 : 0);
        FragmentPaymentMethodBinding bottomSheetDiscountBinding2 = fragment.binding;
        Intrinsics.checkNotNull(bottomSheetDiscountBinding2);
        Group dataView = (Group) bottomSheetDiscountBinding2.dataView;
        Intrinsics.checkNotNullExpressionValue(dataView, "binding.dataView");
        dataView.setVisibility((state == nothing ? 1 : 0) == 0 ? 8 : 0);
        // Branches on ordinal: 1 configures an EMPTY_PAGE view with the empty-payment-methods
        // string, 2 an ERROR view carrying the caller's message, and every other state, NOTHING
        // included, gets a plain StateConfig built from the state alone.
        int ordinal = state.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                FragmentPaymentMethodBinding bottomSheetDiscountBinding3 = fragment.binding;
                Intrinsics.checkNotNull(bottomSheetDiscountBinding3);
                ((StateLayout) bottomSheetDiscountBinding3.stateLayout).setStateConfig(new StateConfig(state));
                return;
            }
            FragmentPaymentMethodBinding bottomSheetDiscountBinding4 = fragment.binding;
            Intrinsics.checkNotNull(bottomSheetDiscountBinding4);
            StateLayout errorStateLayout = (StateLayout) bottomSheetDiscountBinding4.stateLayout;
            LoadState state2 = LoadState.ERROR;
            // Shows the given message rather than a resource string.
            errorStateLayout.setStateConfig(new StateConfig(state2, message, "", "https://shop.example//modules/mobikul/views/img/temp_img/error.jpg"));
            return;
        }
        FragmentPaymentMethodBinding bottomSheetDiscountBinding5 = fragment.binding;
        Intrinsics.checkNotNull(bottomSheetDiscountBinding5);
        StateLayout emptyStateLayout = (StateLayout) bottomSheetDiscountBinding5.stateLayout;
        LoadState state3 = LoadState.EMPTY_PAGE;
        String emptyMessage = fragment.getString(R.string.empty_payment_methods);
        Intrinsics.checkNotNullExpressionValue(emptyMessage, "getString(R.string.empty_payment_methods)");
        // Unlike the error branch, the text here is a fixed resource string, and message is
        // ignored.
        emptyStateLayout.setStateConfig(new StateConfig(state3, emptyMessage, "", "https://shop.example//modules/mobikul/views/img/temp_img/payments.jpg"));
    }

    /**
     * Creates lazy holders only; the view models and arguments are resolved on first use, after
     * the fragment is attached.
     */
    public PaymentMethodFragment() {
        this.viewCache = new LinkedHashMap<>();
        ViewModelStoreFactory storeFactory = new ViewModelStoreFactory(this);
        // NONE skips locking, so these lazies must not be read for the first time from two threads
        // at once.
        kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.NONE;
        this.sessionModel = kotlin.LazyKt.lazy(mode, new SessionModelProvider(this, null, storeFactory, null));
        // Supplies the payment view model's constructor parameters, read from the navigation
        // arguments when the view model is first created, in the order customerMessage then
        // totalPaid.
        final class NavArgsParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final java.lang.Object invoke() {
                Object[] os = new Object[2];
                PaymentMethodFragment fragment = PaymentMethodFragment.this;
                os[0] = fragment.getNavArgs().customerMessage;
                PaymentMethodFragment fragment2 = PaymentMethodFragment.this;
                os[1] = fragment2.getNavArgs().totalPaid;
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(os);
            }

            public NavArgsParametersProvider() {
                super(0);
            }
        }

        // Built before navArgs is assigned below; this works because the provider reads navArgs
        // only when the view model is first requested, after construction.
        NavArgsParametersProvider parametersProvider = new NavArgsParametersProvider();
        PaymentViewModelStoreFactory paymentStoreFactory = new PaymentViewModelStoreFactory(this);
        this.paymentViewModel = kotlin.LazyKt.lazy(mode, new PaymentViewModelProvider(this, null, paymentStoreFactory, parametersProvider));
        this.adapter = new PaymentMethodAdapter(3);
        // Reflection gives NavArgsLazy the Kotlin class whose fromBundle it calls to parse the
        // arguments.
        this.navArgs = new androidx.navigation.NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PaymentMethodFragmentArgs.class), new ArgumentsProvider(this));
    }
}
