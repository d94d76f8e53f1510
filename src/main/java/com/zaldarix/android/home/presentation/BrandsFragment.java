/*
 * Shows the brand list passed in navigation arguments as a two-column grid under a toolbar with a
 * back arrow. The arguments are parsed lazily from the fragment's Bundle and read once in
 * onViewCreated to fill a BrandsAdapter. That adapter gets showAll enabled and a click listener
 * that holds this fragment. The binding exists only between onCreateView and onDestroyView.
 */
package com.zaldarix.android.home.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.BrandsAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;

import decoration.SpacingItemDecoration;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import home.BrandClickListener;
import home.BrandsFragmentArgs;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import com.zaldarix.android.databinding.FragmentBrandsBinding;

import androidx.viewbinding.ViewBindings;

public final class BrandsFragment extends Fragment {

    public FragmentBrandsBinding binding;
    /**
     * Holds the navigation arguments, typed as BrandsFragmentArgs, which
     * supply the brand list.
     */
    public final androidx.navigation.NavArgsLazy argsLazy;
    /**
     * A new adapter is created in each onViewCreated, so a recreated view never reuses the
     * previous view's adapter.
     */
    public BrandsAdapter brandsAdapter;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public BrandsFragment() {
        super();
        this.argsLazy = new androidx.navigation.NavArgsLazy(Reflection.getOrCreateKotlinClass(BrandsFragmentArgs.class), new BrandsArgumentsProvider(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brands, container, false);
        // id tracks the current lookup so that a missing view is named in the exception; when both
        // children are present, the binding is built from them.
        int id = R.id.brand_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(
                view, R.id.brand_recycler_view);
        if (recyclerView != null) {
            id = R.id.toolbar;
            SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(
                    view, R.id.toolbar);
            if (toolbar != null) {
                binding = new FragmentBrandsBinding((
                        ConstraintLayout) view, recyclerView, toolbar);

                ConstraintLayout root = binding.getRoot();
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding frees the destroyed views while the fragment itself may stay alive
        // on the back stack.
        this.binding = null;
        this.viewCache.clear();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.binding.toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24);
        final class NavigateBackAction extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                BrandsFragment.this.requireActivity().onBackPressed();
                return Unit.INSTANCE;
            }

            public NavigateBackAction() {
                super(0);
            }
        }
        this.binding.toolbar.setNavigationClickListener(new NavigateBackAction());

        // Two columns. setHasFixedSize(true) tells RecyclerView that adapter changes do not alter
        // its own size, so it can skip remeasuring itself.
        this.binding.brandRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        this.binding.brandRecyclerView.setHasFixedSize(true);
        this.binding.brandRecyclerView.setNestedScrollingEnabled(true);

        Context context = this.binding.getRoot().getContext();
        // Spacing comes from the spacing_xs dimension, resolved with the root view's context and
        // applied for the horizontal orientation.
        this.binding.brandRecyclerView.addItemDecoration(new SpacingItemDecoration(context, R.dimen.spacing_xs, RecyclerView.HORIZONTAL));

        this.brandsAdapter = new BrandsAdapter();
        this.binding.brandRecyclerView.setAdapter(this.brandsAdapter);

        // brands is an array in the arguments, so ArraysKt.toList copies it into a List for
        // setItems.
        this.brandsAdapter.setItems(kotlin.collections.ArraysKt.toList(((BrandsFragmentArgs) this.argsLazy.getValue()).brands));

        // Both are plain field writes made after setItems; the click listener receives this
        // fragment.
        this.brandsAdapter.showAll = true;
        this.brandsAdapter.clickListener = new BrandClickListener(this);

    }

}
