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

import eb.j_2;
import eb.v_2;

import widgets.DividerItemDecoration;
import widgets.StateConfig;

import listeners.ScrollListener;

import adapters.PaymentMethodAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import payment.PaymentMethodObserver;
import payment.PaymentMethodFragmentArgs;
import payment.PaymentViewModel;

import nb.a0_2;

import ta.c_2;
import ta.n_2;

import y0.l_2;
import y0.z_2;

import clicks.BackClickHandler;

import databinding.BottomSheetDiscountBinding;

/**
 * Screen that lists payment methods from PaymentViewModel. It switches between the state layout
 * and the data group by LoadState, and passes its nav arguments on to the phone-number step.
 */
public final class PaymentMethodFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    public final c_2 sessionModel;
    public final c_2 paymentViewModel;
    public final y0.e_2 navArgs;
    public final PaymentMethodAdapter adapter;
    /**
     * Cleared together with the binding in J().
     */
    public Map<Integer, View> viewCache;
    public BottomSheetDiscountBinding binding;

    /**
     * Fails with IllegalStateException when the fragment has no arguments bundle, because
     * ArgumentsProvider throws in that case.
     */
    public final PaymentMethodFragmentArgs getNavArgs() {
        return (PaymentMethodFragmentArgs) this.navArgs.getValue();
    }

    public final PaymentViewModel getPaymentViewModel() {
        return (PaymentViewModel) this.paymentViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a0_2.h(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_payment_method, container, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first required view that is missing.
        int id = R.id.confirm;
        LoadingButton confirmButton = (LoadingButton) y7.a_2.f(view, R.id.confirm);
        if (confirmButton != null) {
            id = R.id.data_view;
            Group dataView = (Group) y7.a_2.f(view, R.id.data_view);
            if (dataView != null) {
                id = R.id.payment_layout;
                MaterialCardView paymentLayout = (MaterialCardView) y7.a_2.f(view, R.id.payment_layout);
                if (paymentLayout != null) {
                    id = R.id.recycler_view_payment;
                    RecyclerView recyclerView = (RecyclerView) y7.a_2.f(view, R.id.recycler_view_payment);
                    if (recyclerView != null) {
                        id = R.id.state_layout;
                        StateLayout stateLayout = (StateLayout) y7.a_2.f(view, R.id.state_layout);
                        if (stateLayout != null) {
                            id = R.id.toolbar;
                            SimpleToolbar toolbar = (SimpleToolbar) y7.a_2.f(view, R.id.toolbar);
                            if (toolbar != null) {
                                // The binding is built only once all six views are found, so a
                                // layout lacking any of them never yields a binding.
                                this.binding = new BottomSheetDiscountBinding((ConstraintLayout) view, confirmButton, dataView, paymentLayout, recyclerView, stateLayout, toolbar);
                                BottomSheetDiscountBinding bottomSheetDiscountBinding = this.binding;
                                a0_2.e(bottomSheetDiscountBinding);
                                ConstraintLayout root = bottomSheetDiscountBinding.getRoot();
                                a0_2.g(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void J() {
        super.J();
        // From here until onCreateView runs again the binding is null, and every method below that
        // reads it expects it to be set.
        this.binding = null;
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a0_2.h(view, "view");
        BottomSheetDiscountBinding bottomSheetDiscountBinding = this.binding;
        a0_2.e(bottomSheetDiscountBinding);
        ((SimpleToolbar) bottomSheetDiscountBinding.toolbar).setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24);
        BottomSheetDiscountBinding bottomSheetDiscountBinding2 = this.binding;
        a0_2.e(bottomSheetDiscountBinding2);
        RecyclerView recyclerView = (RecyclerView) bottomSheetDiscountBinding2.recyclerView;
        a0();
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        BottomSheetDiscountBinding bottomSheetDiscountBinding3 = this.binding;
        a0_2.e(bottomSheetDiscountBinding3);
        Context context1 = bottomSheetDiscountBinding3.getRoot().getContext();
        a0_2.g(context1, "context");
        recyclerView.g(new DividerItemDecoration(context1, R.drawable.divider_horizontal, false, 0, 0, 24));
        // setOnScrollChangeListener exists on View only from API 23, so older devices get no
        // scroll listener.
        if (Build.VERSION.SDK_INT >= 23) {
            BottomSheetDiscountBinding bottomSheetDiscountBinding4 = this.binding;
            a0_2.e(bottomSheetDiscountBinding4);
            ((RecyclerView) bottomSheetDiscountBinding4.recyclerView).setOnScrollChangeListener(new ScrollListener(this));
        }
        BottomSheetDiscountBinding bottomSheetDiscountBinding5 = this.binding;
        a0_2.e(bottomSheetDiscountBinding5);
        // The toolbar arrow takes the same route as a system back press, through
        // Z().onBackPressed().
        final class NavigationBackAction extends j_2 implements db.a_2 {
            @Override
            public final java.lang.Object d() {
                PaymentMethodFragment.this.Z().onBackPressed();
                return n_2.a;
            }

            public NavigationBackAction() {
                super(0);
            }
        }
        ((SimpleToolbar) bottomSheetDiscountBinding5.toolbar).setNavigationClickListener(new NavigationBackAction());
        // The same observer class handles both streams, told apart by its second argument, and
        // both are bound to x().
        this.getPaymentViewModel().paymentMethods.e(this.x(), new PaymentMethodObserver(this, 0));
        this.getPaymentViewModel().checkoutState.e(this.x(), new PaymentMethodObserver(this, 1));
        BottomSheetDiscountBinding bottomSheetDiscountBinding6 = this.binding;
        a0_2.e(bottomSheetDiscountBinding6);
        ((LoadingButton) bottomSheetDiscountBinding6.confirmButton).setOnClickListener(new BackClickHandler(this));
    }

    /**
     * While loading, the button label is emptied. Switching loading off always resets it to the
     * checkout string, replacing whatever label it had before.
     */
    public final void setLoading2(boolean isLoading) {
        BottomSheetDiscountBinding bottomSheetDiscountBinding = this.binding;
        a0_2.e(bottomSheetDiscountBinding);
        ((LoadingButton) bottomSheetDiscountBinding.confirmButton).setLoading(isLoading);
        BottomSheetDiscountBinding bottomSheetDiscountBinding2 = this.binding;
        a0_2.e(bottomSheetDiscountBinding2);
        ((LoadingButton) bottomSheetDiscountBinding2.confirmButton).setText(isLoading ? "" : this.getString(R.string.checkout));
    }

    /**
     * Sends four string arguments to the phone-number destination. customer_message and total_paid
     * come from this screen's nav args, and requestBody comes from the view model.
     */
    public final void navigateToOtp(String enteredPhoneNumber) {
        l_2 navController = y7.a_2.g(this);
        ta.g_2[] pairs = new ta.g_2[4];
        pairs[0] = new ta.g_2<>("cash_type", enteredPhoneNumber);
        String customerMessage = this.getNavArgs().customerMessage;
        pairs[1] = new ta.g_2<>("customer_message", customerMessage);
        String totalPaid = this.getNavArgs().totalPaid;
        pairs[2] = new ta.g_2<>("total_paid", totalPaid);
        String requestBody = this.getPaymentViewModel().getRequestBody();
        pairs[3] = new ta.g_2<>("requestBody", requestBody);
        // The key names above must match what the destination reads from its arguments bundle.
        navController.l(R.id.get_phone_number_fragment, y7.a_2.c(pairs), new z_2(false, false, R.id.fragment_verify_cash_otp, true, false, -1, -1, -1, -1));
    }

    /**
     * Sets the visibility of the state layout and the data group from state, then gives the state
     * layout a configuration.
     */
    public static void updateState(PaymentMethodFragment fragment, LoadState state, String message, int mask) {
        // The error message is empty when bit 2 of the mask is set, otherwise none is shown.
        message = (mask & 2) != 0 ? "" : null;
        BottomSheetDiscountBinding bottomSheetDiscountBinding = fragment.binding;
        a0_2.e(bottomSheetDiscountBinding);
        View stateLayout = (StateLayout) bottomSheetDiscountBinding.stateLayout;
        a0_2.g(stateLayout, "binding.stateLayout");
        LoadState nothing = LoadState.NOTHING;
        // 8 is View.GONE and 0 is View.VISIBLE. For NOTHING the state layout is gone and the data
        // group visible, and any other state gives the reverse.
        stateLayout.setVisibility((state == nothing ? 1 : 0) != 0 ? 8 : 0);
        BottomSheetDiscountBinding bottomSheetDiscountBinding2 = fragment.binding;
        a0_2.e(bottomSheetDiscountBinding2);
        Group dataView = (Group) bottomSheetDiscountBinding2.dataView;
        a0_2.g(dataView, "binding.dataView");
        dataView.setVisibility((state == nothing ? 1 : 0) == 0 ? 8 : 0);
        // These branches depend on LoadState declaration order. Ordinal 2 gets the error config,
        // ordinal 1 the empty-page config, and any other ordinal a config holding the state
        // itself. Reordering the enum changes which branch runs.
        int ordinal = state.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                BottomSheetDiscountBinding bottomSheetDiscountBinding3 = fragment.binding;
                a0_2.e(bottomSheetDiscountBinding3);
                ((StateLayout) bottomSheetDiscountBinding3.stateLayout).setStateConfig(new StateConfig(state, null, null, null, 0, null, 0, 126));
                return;
            }
            BottomSheetDiscountBinding bottomSheetDiscountBinding4 = fragment.binding;
            a0_2.e(bottomSheetDiscountBinding4);
            StateLayout errorStateLayout = (StateLayout) bottomSheetDiscountBinding4.stateLayout;
            LoadState state2 = LoadState.ERROR;
            // Shows the mask-derived message, which is either empty or null, rather than a
            // resource string.
            errorStateLayout.setStateConfig(new StateConfig(state2, message, null, "https://shop.example//modules/mobikul/views/img/temp_img/error.jpg", 0, null, 0, 116));
            return;
        }
        BottomSheetDiscountBinding bottomSheetDiscountBinding5 = fragment.binding;
        a0_2.e(bottomSheetDiscountBinding5);
        StateLayout emptyStateLayout = (StateLayout) bottomSheetDiscountBinding5.stateLayout;
        LoadState state3 = LoadState.EMPTY_PAGE;
        // The empty page always shows the fixed empty_payment_methods text.
        String emptyMessage = fragment.getString(R.string.empty_payment_methods);
        a0_2.g(emptyMessage, "getString(R.string.empty_payment_methods)");
        emptyStateLayout.setStateConfig(new StateConfig(state3, emptyMessage, null, "https://shop.example//modules/mobikul/views/img/temp_img/payments.jpg", 0, null, 0, 116));
    }

    public PaymentMethodFragment() {
        this.viewCache = new LinkedHashMap<>();
        ViewModelStoreFactory storeFactory = new ViewModelStoreFactory(this);
        ta.e_2 mode = ta.e_2.NONE;
        this.sessionModel = ta.d_2.b(mode, new SessionModelProvider(this, null, storeFactory, null));
        final class NavArgsParametersProvider extends j_2 implements db.a_2 {
            @Override
            public final java.lang.Object d() {
                // Reads navArgs, which is assigned only at the end of the constructor, so this
                // must not run before construction completes.
                Object[] os = new Object[2];
                PaymentMethodFragment fragment = PaymentMethodFragment.this;
                os[0] = fragment.getNavArgs().customerMessage;
                PaymentMethodFragment fragment2 = PaymentMethodFragment.this;
                os[1] = fragment2.getNavArgs().totalPaid;
                return wb.f_2.c(os);
            }

            public NavArgsParametersProvider() {
                super(0);
            }
        }

        NavArgsParametersProvider parametersProvider = new NavArgsParametersProvider();
        PaymentViewModelStoreFactory paymentStoreFactory = new PaymentViewModelStoreFactory(this);
        this.paymentViewModel = ta.d_2.b(mode, new PaymentViewModelProvider(this, null, paymentStoreFactory, parametersProvider));
        this.adapter = new PaymentMethodAdapter(3);
        // Arguments are read through ArgumentsProvider, which throws if the fragment has none.
        this.navArgs = new y0.e_2<>(v_2.a(PaymentMethodFragmentArgs.class), new ArgumentsProvider(this));
    }
}
