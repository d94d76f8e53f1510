/*
 * Shows a sub-category screen: it binds the fragment_sub_category layout by hand, lazily resolves
 * SubCategoryViewModel through Koin with the two SubCategoryArgs values as parameters, and
 * reflects the view model's content and status LiveData through observers. The view model is first
 * touched in onCreateView, which resolves it and may start a load; onViewCreated then wires the
 * basket click and the two observers. binding exists only between onCreateView and onDestroyView,
 * so setLoading and anything else using binding must run inside that window.
 */
package com.zaldarix.android.subcategory.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldarix.android.R;
import com.zaldarix.android.uikit.RegularToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import com.zaldarix.android.databinding.FragmentSubCategoryBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import listener.SubCategoryClickListener;

import androidx.navigation.NavArgsLazy;

import org.koin.androidx.viewmodel.ViewModelOwner;

import subcategory.SubCategoryArgs;
import subcategory.SubCategoryObserver;
import subcategory.SubCategoryViewModel;

import androidx.viewbinding.ViewBindings;

public final class SubCategoryFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;

    /**
     * Field initializers run before this body, so argsLazy already exists when the factories below
     * capture this; nothing is resolved until viewModel is first read.
     */
    public SubCategoryFragment() {
        // Reads the navigation args only when Koin asks for parameters, so a fragment without
        // arguments fails at the first view model access, through ArgumentsProvider's
        // IllegalStateException, not at construction.
        Function0 parameterFactory = new Function0() {
            @Override
            public Object invoke() {
                return ParametersHolderKt.parametersOf(
                        ((SubCategoryArgs) argsLazy.getValue()).firstParameter,
                        ((SubCategoryArgs) argsLazy.getValue()).secondParameter
                );
            }
        };

        Function0<ViewModelOwner> storeOwnerFactory = new StoreOwnerFactory(this);

        Function0 viewModelResolver = new ViewModelResolver(
                this,
                null,
                storeOwnerFactory,
                parameterFactory);

        // NONE gives no locking, so the first getViewModel call must not race with a call from
        // another thread.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, viewModelResolver);
    }

    public final Lazy viewModel;
    public final NavArgsLazy argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SubCategoryArgs.class), new ArgumentsProvider(this));
    public FragmentSubCategoryBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_sub_category, container, false);

        // token always holds the id being looked up, so when a lookup returns null the thrown
        // message names that view; e.g. a missing badge_count leaves token at R.id.badge_count.
        int token = R.id.animation_view;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animation_view);
        if (lottieAnimationView != null) {
            token = R.id.badge_count;
            MaterialTextView badgeCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.badge_count);
            if (badgeCount != null) {
                token = R.id.basket_list;
                AppCompatImageView basketList = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.basket_list);
                if (basketList != null) {
                    token = R.id.description;
                    MaterialTextView description = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.description);
                    if (description != null) {
                        token = R.id.image_view_banner;
                        ShapeableImageView imageViewBanner = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_banner);
                        if (imageViewBanner != null) {
                            token = R.id.nested_scroll_view;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
                            if (nestedScrollView != null) {
                                token = R.id.recycler_view_category;
                                RecyclerView recyclerViewCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_category);
                                if (recyclerViewCategory != null) {
                                    token = R.id.title;
                                    MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                    if (title != null) {
                                        token = R.id.toolbar;
                                        RegularToolbar toolbar = (RegularToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                        if (toolbar != null) {
                                            binding = new FragmentSubCategoryBinding((ConstraintLayout) rootView, lottieAnimationView, badgeCount, basketList, description, imageViewBanner, nestedScrollView, recyclerViewCategory, title, toolbar);


                                            // The first getViewModel call here resolves the view
                                            // model. Only when loadState is 5 does it call load()
                                            // and then set loadState to 1; because the view model
                                            // is kept in the fragment's store, a later
                                            // onCreateView on the same view model skips load()
                                            // unless loadState is 5 again.
                                            if (getViewModel().loadState == 5) {
                                                getViewModel().load();
                                                getViewModel().loadState = 1;
                                            }
                                            ConstraintLayout constraintLayout = binding.getRoot();
                                            return constraintLayout;

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the resource name of token goes into the message.
        String missingId = rootView.getResources().getResourceName(token);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        // Dropping binding and the view cache lets the destroyed view hierarchy be collected;
        // binding stays null until the next onCreateView.
        super.onDestroyView();
        binding = null;
        viewCache.clear();
    }

    /**
     * Shows the Lottie animation and loops it while loading, or hides it with GONE and cancels it;
     * a repeat count of -1 makes it repeat indefinitely.
     */
    public final void setLoading(boolean isLoading) {
        int visibility = isLoading ? View.VISIBLE : View.GONE;
        binding.animationView.setVisibility(visibility);
        binding.animationView.setRepeatCount(-1);
        if (isLoading) {
            binding.animationView.playAnimation();
        } else {
            if (!isLoading) {
                binding.animationView.cancelAnimation();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.basketList.setOnClickListener(new SubCategoryClickListener(this));

        // Both observers are tied to the view's lifecycle owner, so they are removed when the view
        // is destroyed, and each new view registers fresh ones without piling up duplicates.
        getViewModel().content.observe(getViewLifecycleOwner(), new SubCategoryObserver(this, 0));

        getViewModel().status.observe(getViewLifecycleOwner(), new SubCategoryObserver(this, 1));
    }

    /**
     * Each call goes through the lazy; the first one triggers the Koin resolution and the argument
     * read.
     */
    public final SubCategoryViewModel getViewModel() {
        return (SubCategoryViewModel) this.viewModel.getValue();
    }
}
