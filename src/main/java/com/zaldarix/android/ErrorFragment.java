/*
 * Shows an error screen with an animation, a message and a reconnect button, binding those views
 * by hand in onCreateView and wiring the button in onViewCreated. The binding field exists only
 * between onCreateView and onDestroyView, so onViewCreated relies on onCreateView having filled
 * it. When the view is torn down, the binding is cleared together with the view cache.
 */
package com.zaldarix.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zaldarix.android.databinding.FragmentErrorBinding;

import com.airbnb.lottie.LottieAnimationView;

import common.FragmentClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ErrorFragment extends Fragment {

    public FragmentErrorBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, container, false);
        ConstraintLayout constraintlayout = (ConstraintLayout)view;
        // i holds the ID of the view about to be looked up, so the exception below names whichever
        // required child was absent, for example the reconnect button when the animation exists
        // but the button does not.
        int i = R.id.lottie_view;
        LottieAnimationView lottieView = (LottieAnimationView)androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.lottie_view);
        if(lottieView != null) {
            i = R.id.reconnect_button;
            Button button = (Button)androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.reconnect_button);
            if(button != null) {
                i = R.id.textView6;
                TextView textView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.textView6);
                if(textView != null) {
                    // The root layout is passed twice, once as the binding root and once as its
                    // own field.
                    binding = new FragmentErrorBinding(constraintlayout, constraintlayout, lottieView, button, textView);
                    constraintlayout = binding.getRoot();
                    return constraintlayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Button button = (Button) binding.reconnectButton;
        // Clicks are delegated to FragmentClickListener, which gets this fragment as its target.
        button.setOnClickListener(new FragmentClickListener(this));
    }
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        viewCache.clear();
    }

}
