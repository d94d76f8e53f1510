/*
 * Shows a screen for rating and reviewing one product whose id, image and name come from
 * navigation arguments. The constructor sets up two lazies: typed arguments parsed from the
 * fragment's Bundle, and a Koin view model scoped to this fragment's ViewModelStore that receives
 * those three argument values as parameters. onCreateView inflates the layout and builds the
 * binding. onViewCreated fills the product header, observes the view model's addCommentResult and
 * installs the listeners. onDestroyView drops the binding, so anything touching binding works only
 * between onCreateView and onDestroyView.
 */
package com.zaldarix.android.comment.presentation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zaldarix.android.R;
import com.zaldarix.android.uikit.SimpleToolbar;
import com.zaldarix.android.uikit.loadingbotton.LoadingButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import comment.AddCommentFragmentArgs;
import comment.AddCommentViewModel;

import com.zaldarix.android.databinding.FragmentAddCommentBinding;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

import main.AddCommentClickListener;

import kotlin.Lazy;
import kotlin.Unit;

import ui.UiMessages;

import androidx.viewbinding.ViewBindings;

public final class AddCommentFragment extends Fragment {

    /**
     * Passed as the second argument to SimpleToolbar.updateTitle in onViewCreated.
     */
    public static final int zeroIndex = 0;
    /**
     * Set in onCreateView and nulled in onDestroyView; setSubmitting and the listeners dereference
     * it without a check, so they must only run while the view exists.
     */
    public FragmentAddCommentBinding binding;
    public final androidx.navigation.NavArgsLazy argsLazy;
    /**
     * Resolved on the first getViewModel call, not in the constructor. That is why the parameters
     * function can read argsLazy even though argsLazy is assigned after this field.
     */
    public final Lazy viewModelLazy;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public AddCommentFragment() {
        // Supplies the navigation arguments as view model parameters
        final class ViewModelParameters extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // Koin parameters are positional, so productId, productImage and productName must
                // stay at indexes 0, 1 and 2 to match how the view model definition reads them.
                // getArgs is called three times, but NavArgsLazy parses the Bundle once and
                // returns the cached result afterwards.
                Object[] parameters = new Object[3];
                parameters[0] = AddCommentFragment.this.getArgs().productId;
                parameters[1] = AddCommentFragment.this.getArgs().productImage;
                parameters[2] = AddCommentFragment.this.getArgs().productName;
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(parameters);
            }

            public ViewModelParameters() {
                super(0);
            }
        }
        ViewModelParameters viewModelParameters = new ViewModelParameters();
        AddCommentViewModelStoreFactory addCommentViewModelStoreFactory = new AddCommentViewModelStoreFactory(this);
        // LazyThreadSafetyMode.NONE does no locking, so this lazy is expected to be read only on
        // the main thread, where the lifecycle callbacks run.
        this.viewModelLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new AddCommentViewModelInjector(this, null, addCommentViewModelStoreFactory, viewModelParameters));
        this.argsLazy = new androidx.navigation.NavArgsLazy(Reflection.getOrCreateKotlinClass(AddCommentFragmentArgs.class), new AddCommentArgumentsProvider(this));
    }

    public final AddCommentFragmentArgs getArgs() {
        return (AddCommentFragmentArgs) this.argsLazy.getValue();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_comment, container, false);
        // id always holds the ID of the view currently being looked up, so when a lookup returns
        // null the exception below names that exact view; for example, a layout without
        // product_name leaves id at R.id.product_name.
        int id = R.id.add_comment;
        LoadingButton addComment = (LoadingButton) ViewBindings.findChildViewById(
                view, R.id.add_comment);
        if (addComment != null) {
            id = R.id.product_image;
            AppCompatImageView productImage = (AppCompatImageView) ViewBindings.findChildViewById(
                    view, R.id.product_image);
            if (productImage != null) {
                id = R.id.product_layout;
                MaterialCardView productLayout = (MaterialCardView) ViewBindings.findChildViewById(
                        view, R.id.product_layout);
                if (productLayout != null) {
                    id = R.id.product_name;
                    MaterialTextView productName = (MaterialTextView) ViewBindings.findChildViewById(
                            view, R.id.product_name);
                    if (productName != null) {
                        id = R.id.rate;
                        AppCompatRatingBar rate = (AppCompatRatingBar) ViewBindings.findChildViewById(
                                view, R.id.rate);
                        if (rate != null) {
                            id = R.id.review;
                            TextInputEditText review = (TextInputEditText) ViewBindings.findChildViewById(
                                    view, R.id.review);
                            if (review != null) {
                                id = R.id.review_input_layout;
                                TextInputLayout reviewInputLayout = (TextInputLayout) ViewBindings.findChildViewById(
                                        view, R.id.review_input_layout);
                                if (reviewInputLayout != null) {
                                    id = R.id.title;
                                    TextInputEditText title = (TextInputEditText) ViewBindings.findChildViewById(
                                            view, R.id.title);
                                    if (title != null) {
                                        id = R.id.title_input_layout;
                                        TextInputLayout titleInputLayout = (TextInputLayout) ViewBindings.findChildViewById(
                                                view, R.id.title_input_layout);
                                        if (titleInputLayout != null) {
                                            id = R.id.toolbar;
                                            SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(
                                                    view, R.id.toolbar);
                                            if (toolbar != null) {
                                                // Reached only after all ten children were found, so
                                                // the binding is built with no null fields.
                                                binding = new FragmentAddCommentBinding((
                                                        ConstraintLayout) view, addComment, productImage,
                                                        productLayout, productName, rate, review, reviewInputLayout, title,
                                                        titleInputLayout, toolbar);

                                                ConstraintLayout root = binding.getRoot();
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
        // Reached only when a required child is missing; getResourceName turns the numeric ID into
        // a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding stops the fragment from holding the destroyed view hierarchy while
        // it stays alive, for example on the back stack.
        this.binding = null;
        this.viewCache.clear();
    }

    public final AddCommentViewModel getViewModel() {
        return (AddCommentViewModel) this.viewModelLazy.getValue();
    }

    /**
     * While loading, the button switches to its loading state and its label is cleared; when
     * loading ends, the label goes back to the comment string. This needs a live binding.
     */
    public final void setSubmitting(boolean loading) {
        this.binding.addComment.setLoading(loading);
        this.binding.addComment.setText(loading ? "" : getString(R.string.comment));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar shows a back arrow, and its click, NavigateBackAction, hands off to the
        // activity's own back handling.
        this.binding.toolbar.setNavigationMenuIcon(R.drawable.ic_baseline_arrow_back_24);
        SimpleToolbar simpleToolbar = this.binding.toolbar;
        String string = getString(R.string.write_a_review);
        SimpleToolbar.updateTitle(
                simpleToolbar, zeroIndex, string, 1);
        final class NavigateBackAction extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                AddCommentFragment.this.requireActivity().onBackPressed();
                return Unit.INSTANCE;
            }

            public NavigateBackAction() {
                super(0);
            }
        }
        this.binding.toolbar.setNavigationClickListener(new NavigateBackAction());
        // Starts with the button idle so that it shows its label before any submission.
        setSubmitting(false);
        AppCompatImageView appCompatImageView = this.binding.productImage;
        UiMessages.loadImage(appCompatImageView, getArgs().productImage);
        this.binding.productName.setText(getArgs().productName);
        // Observing with the view lifecycle owner stops updates at onDestroyView and binds them to
        // any recreated view, which matches the lifetime of binding.
        getViewModel().addCommentResult.observe(getViewLifecycleOwner(), new AddCommentResultObserver(this));
        this.binding.rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rate, boolean fromUser) {
                // Ratings below one star are rejected: the bar is reset to 1 and a warning is
                // shown. setRating(1) fires this listener again with 1.0, which fails the check,
                // so it does not loop; a drag to 0.5 ends at 1 with a single warning.
                if (rate < 1) {
                    AddCommentFragment.this.binding.rate.setRating(1);
                    UiMessages.showMessage(requireActivity(), "لا يمكن التقييم بأقل من نجمة", R.drawable.ic_warning);
                }
            }
        });
        // Submission is handled by AddCommentClickListener, which is given this fragment.
        this.binding.addComment.setOnClickListener(new AddCommentClickListener(this));
        this.binding.review.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the review text hides an error shown earlier on its input layout, so
                // the error goes away as soon as the user starts correcting.
                AddCommentFragment.this.binding.reviewInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
