/*
 * Shows the home screen: it inflates the layout, binds its three required views by hand, and works
 * with three lazily resolved dependencies. HomeViewModel is scoped to this fragment's own store,
 * BrandsViewModel to the nav_graph back stack entry, and ProfileRepository comes from the Koin
 * root scope. onCreateView builds the binding, starts device registration for logged-in sessions
 * that are not yet registered, and may reload brands. onViewCreated can then navigate to the
 * splash screen, sets up the recycler view, and attaches observers and a coroutine tied to the
 * view lifecycle.
 */
package com.zaldarix.android.home.presentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.ErrorHandler;
import util.CoroutineUtils;

import brands.BrandsViewModel;
import brands.HomeLaunchBlock;
import brands.HomeObserver;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.RegularToolbar;
import com.google.firebase.iid.FirebaseInstanceId;

import kotlinx.coroutines.Dispatchers;

import com.zaldarix.android.databinding.FragmentHomeBinding;

import decoration.SpacingItemDecoration;

import kotlin.jvm.functions.Function0;

import homeviewmodel.HomeViewModel;
import homeviewmodel.RegisterDeviceTask;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import androidx.navigation.NavBackStackEntry;

import org.koin.androidx.viewmodel.ViewModelOwner;

import repository.ProfileRepository;

import listener.ScrollListener;

import androidx.viewbinding.ViewBindings;

/**
 * A simple [Fragment] subclass.
 */

public final class HomeFragment extends Fragment {
    /**
     * Set in onCreateView and set back to null in onDestroyView, so any code that reads it must
     * run between those two callbacks.
     */
    public FragmentHomeBinding binding;
    public HomeFragment() {
        super();
    }
    /**
     * Scoped to the nav_graph back stack entry rather than this fragment, so the instance and its
     * flags are shared while that entry stays on the back stack. NONE mode means no locking, so
     * first access must not race across threads.
     */
    public final Lazy brandsViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BrandsViewModelProviderFactory(this, null, new NavGraphStoreOwnerFactory(), null));

    /**
     * Supplies the view model store scoped to the navigation graph.
     */
    private final class NavGraphStoreOwnerFactory extends
            Lambda
            implements
            Function0 {
        @Override
        public Object invoke() {
            // Needs this fragment to be hosted by a NavHost whose back stack contains nav_graph,
            // or getViewModelStoreOwner throws.
            ViewModelStoreOwner storeOwner =
                    androidx.navigation.fragment.NavHostFragment.findNavController(HomeFragment.this).getViewModelStoreOwner(R.id.nav_graph);
            // The cast relies on the Navigation library returning a back stack entry as the owner
            // for a graph id.
            ViewModelStore store = ((NavBackStackEntry) storeOwner).getViewModelStore();
            return new ViewModelOwner(store, null);
        }

        NavGraphStoreOwnerFactory() {
            super(0);
        }
    }

    /**
     * StoreOwnerFactory supplies this fragment's own ViewModelStore, so HomeViewModel survives
     * view recreation but not removal of the fragment.
     */
    public final Lazy homeViewModelLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE, new HomeViewModelProviderFactory(this, null, new StoreOwnerFactory(
                    this), null));

    /**
     * Unlike the two view model lazies, this one uses synchronized initialization.
     */
    public final Lazy sessionManagerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SessionProviderFactory(this, null, null));
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) homeViewModelLazy.getValue();
    }

    public final BrandsViewModel getBrandsViewModel() {
        return (BrandsViewModel) brandsViewModelLazy.getValue();
    }

    /**
     * Collects the push token, the customer id and ANDROID_ID into a map and builds a request body
     * with the action "registergcmuser". It then launches RegisterDeviceTask on the IO dispatcher,
     * with the outcome going to viewmodel.registrationResult.
     */
    @SuppressLint("HardwareIds")
    public final void registerDevice() {
        String token = FirebaseInstanceId.getInstance().getToken();
        HomeViewModel viewmodel = this.getHomeViewModel();
        // A null token or customer id is replaced by an empty string so the map never holds null
        // for those two keys.
        if (token == null) {
            token = "";
        }

        String s = this.getHomeViewModel().customerStore.getCustomerId();
        if (s == null) {
            s = "";
        }

        String androidId =
                Settings.Secure.getString(requireContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("id_registration", token);
        map.put("id_customer", s);
        map.put("id_android", androidId);
        String body = ErrorHandler.buildRequestBody(map, "registergcmuser");
        // The request runs in the view model's scope, so it continues after this view is destroyed
        // and is cancelled only when the view model is cleared.
        CoroutineUtils.launch(viewmodel.registrationResult, ViewModelKt.getViewModelScope(viewmodel), Dispatchers.getIO(),
                new RegisterDeviceTask(viewmodel, body, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // id tracks the view currently being looked up. For example, if the animation view is
        // found but the recycler view is missing, id is recycler_view_home when the exception
        // below is built.
        int id = R.id.animation_view;
        LottieAnimationView animationView =
                (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.animation_view);
        if (animationView != null) {
            id = R.id.recycler_view_home;
            RecyclerView recyclerView =
                    (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view_home);
            if (recyclerView != null) {
                id = R.id.toolbar;
                RegularToolbar toolbar = (RegularToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                if (toolbar != null) {
                    this.binding = new FragmentHomeBinding((ConstraintLayout) root, animationView, recyclerView, toolbar);
                    // Registration runs only for a logged-in session whose
                    // HomeViewModel.deviceRegistered is still false. Because the view model
                    // outlives the view, the flag's value carries over when the view is recreated.
                    if(((ProfileRepository)sessionManagerLazy.getValue()).isLoggedIn()) {
                        if(!((HomeViewModel)this.getHomeViewModel()).deviceRegistered){
                            this.registerDevice();
                             // Observing with the view lifecycle owner removes the observer at
                             // onDestroyView, so recreated views do not stack observers.
                             getHomeViewModel().registrationState.observe(getViewLifecycleOwner(), new HomeObserver(this, 1));
                        }
                    }
                    // reload runs before loadState is assigned, so the value 1 overwrites anything
                    // reload writes to loadState synchronously.
                    if (((BrandsViewModel) this.getBrandsViewModel()).loadState == 5) {
                        getBrandsViewModel().reload();
                        getBrandsViewModel().loadState = 1;
                    }

                    return this.binding.getRoot();
                }
            }
        }

        // getResourceName gives the full "package:id/name" form for the missing view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view on the back stack, so the binding must not keep the
        // destroyed views reachable.
        binding = null;
        viewCache.clear();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        // openSplash is cleared right after navigating, so coming back to this screen does not
        // navigate again. The rest of this method still runs after navigate is called.
        if (getBrandsViewModel().openSplash) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.to_splash, null, null);
            getBrandsViewModel().openSplash = false;
        }

        RecyclerView rv = this.binding.recyclerViewHome;
        Context hostContext = this.requireContext();
        rv.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false));
        // The layout manager and fixed-size flag are set on a freshly inflated RecyclerView, so
        // the item decoration below is added once per view.
        rv.setHasFixedSize(true);
        Context context = this.binding.getRoot().getContext();
        rv.addItemDecoration(new SpacingItemDecoration(context, R.dimen.spaceing, RecyclerView.VERTICAL));
        // Bound to the view lifecycle, like the registration observer, so it stops at
        // onDestroyView.
        this.getBrandsViewModel().homeItems.observe(this.getViewLifecycleOwner(), new HomeObserver(this, 0));
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // Launched in the view lifecycle's scope, so HomeLaunchBlock is cancelled when the view is
        // destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeLaunchBlock(this, null));
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.binding.recyclerViewHome.setOnScrollChangeListener(new ScrollListener(this));
        }

    }

    /**
     * Valid only while binding is set, between onCreateView and onDestroyView().
     */
    public final void setLoaderVisible(boolean visible) {
        LottieAnimationView animationView = this.binding.animationView;
        // 0 and 8 are View.VISIBLE and View.GONE; GONE also frees the layout space.
        int visibility = visible ? 0 : 8;
        animationView.setVisibility(visibility);
        // -1 is Lottie's infinite repeat count, so the animation loops until cancelAnimation is
        // called.
        this.binding.animationView.setRepeatCount(-1);
        if (visible) {
            this.binding.animationView.playAnimation();
        } else if (!(visible)) {
            this.binding.animationView.cancelAnimation();
        }

    }
    public static final int DEFAULT_FLAG = 0;
}
