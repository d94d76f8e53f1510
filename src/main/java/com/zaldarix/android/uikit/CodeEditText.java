/*
 * Builds a four-field code entry view. The constructor inflates its layout and binds every child
 * into a binding object, or throws if one is missing. onFinishInflate then attaches text watchers
 * and key listeners to the fields, and the public static helpers expose focus moves and the
 * completeness check to other classes. Completion is reported through one optional Boolean
 * callback: setCode sends true after filling all four fields, and validateCode sends true or false
 * after checking that each field holds exactly one character. getCode reads the four fields back
 * in order as one string.
 */
package com.zaldarix.android.uikit;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldarix.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

import input.DigitKeyListener;
import input.FirstDigitWatcher;
import input.FourthDigitWatcher;
import input.SecondDigitWatcher;
import input.ThirdDigitWatcher;

import kotlin.Unit;

import com.zaldarix.android.databinding.CustomCodeEditTextBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A custom view that inflates its own layout with four TextInputEditText fields used as code inputs.
 */
public final class CodeEditText extends ConstraintLayout {
    /**
     * Passed to the superclass constructor as defStyleAttr, so no default style attribute is
     * applied.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the inflated layout's views. It is assigned only when the constructor finds every
     * required child, so any instance that finishes construction has it set.
     */
    public CustomCodeEditTextBinding binding;

    /**
     * Receives TRUE when the code is complete and FALSE when validateCode finds it incomplete.
     * Null means nobody is notified, and each caller checks for that first.
     */
    public Function1<? super Boolean, Unit> onCompleteListener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_VALUE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // a child of this view.
        View root = inflater.inflate(R.layout.custom_code_edit_text, this, false);
        addView(root);
        // Look up every child view; the id of the first missing one is reported
        int viewId = R.id.codeEt1;
        // viewId is advanced before each lookup, so it still names the failed view when the chain
        // falls through. For example, if codeEt3 is absent, viewId is R.id.codeEt3 when the
        // exception is built.
        TextInputEditText codeEt1 = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.codeEt1);
        if (codeEt1 != null) {
            viewId = R.id.codeEt2;
            TextInputEditText codeEt2 = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.codeEt2);
            if (codeEt2 != null) {
                viewId = R.id.codeEt3;
                TextInputEditText codeEt3 = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.codeEt3);
                if (codeEt3 != null) {
                    viewId = R.id.codeEt4;
                    TextInputEditText codeEt4 = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.codeEt4);
                    if (codeEt4 != null) {
                        viewId = R.id.codeTl1;
                        TextInputLayout codeTl1 = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.codeTl1);
                        if (codeTl1 != null) {
                            viewId = R.id.codeTl2;
                            TextInputLayout codeTl2 = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.codeTl2);
                            if (codeTl2 != null) {
                                viewId = R.id.codeTl3;
                                TextInputLayout codeTl3 = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.codeTl3);
                                if (codeTl3 != null) {
                                    viewId = R.id.codeTl4;
                                    TextInputLayout codeTl4 = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.codeTl4);
                                    if (codeTl4 != null) {
                                        viewId = R.id.errorTxt;
                                        AppCompatTextView errorTxt = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.errorTxt);
                                        if (errorTxt != null) {
                                            viewId = R.id.oto_code_layout;
                                            LinearLayoutCompat otoCodeLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.oto_code_layout);
                                            if (otoCodeLayout != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout file's root must be one. This return skips
                                                // the exception below, which is reached only when
                                                // some lookup returned null.
                                                binding = new CustomCodeEditTextBinding((ConstraintLayout) root, codeEt1, codeEt2, codeEt3, codeEt4,
                                                        codeTl1, codeTl2, codeTl3, codeTl4, errorTxt, otoCodeLayout);
                                                return;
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
        // getResourceName gives the full package:type/name form of the missing id for the message.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each watcher receives this view. Only fields two to four get a key listener, and each key
     * listener is built with its own index: 0, 1 or 2.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ((TextInputEditText) binding.codeEt1).addTextChangedListener(new FirstDigitWatcher(this));
        ((TextInputEditText) binding.codeEt2).addTextChangedListener(new SecondDigitWatcher(this));
        ((TextInputEditText) binding.codeEt3).addTextChangedListener(new ThirdDigitWatcher(this));
        ((TextInputEditText) binding.codeEt4).addTextChangedListener(new FourthDigitWatcher(this));
        ((TextInputEditText) binding.codeEt2).setOnKeyListener(new DigitKeyListener(this, 0));
        ((TextInputEditText) binding.codeEt3).setOnKeyListener(new DigitKeyListener(this, 1));
        ((TextInputEditText) binding.codeEt4).setOnKeyListener(new DigitKeyListener(this, 2));
    }

    /**
     * Clears focus on each of the four fields in turn; super.clearFocus() is not called.
     */
    @Override
    public void clearFocus() {
        ((TextInputEditText) binding.codeEt1).clearFocus();
        ((TextInputEditText) binding.codeEt2).clearFocus();
        ((TextInputEditText) binding.codeEt3).clearFocus();
        ((TextInputEditText) binding.codeEt4).clearFocus();
    }

    /**
     * Concatenates the four fields in order, so fields holding "1", "2", "3" and "4" give "1234".
     * The leading "" makes the whole expression string concatenation. A field holding two
     * characters, or none, lengthens or shortens the result accordingly.
     */
    public final String getCode() {
        return "" + ((TextInputEditText) binding.codeEt1).getText() + ((TextInputEditText) binding.codeEt2).getText() + ((TextInputEditText) binding.codeEt3).getText() + ((TextInputEditText) binding.codeEt4).getText();
    }

    /**
     * Returns the fourth field's view itself, so callers act on the live widget.
     */
    public final TextInputEditText getLastEditText() {
        TextInputEditText textInputEditText = (TextInputEditText) binding.codeEt4;
        return textInputEditText;
    }

    /**
     * Only a string of exactly four chars is applied, one char per field. Any other length, empty
     * included, leaves the fields unchanged and does not call the listener. For "5831" the fields
     * get "5", "8", "3" and "1", the cursor goes after the single char in the fourth field, and
     * the listener receives TRUE.
     */
    public final void setCode(String code) {
        char[] chars = code.toCharArray();
        if (chars.length == 4) {
            ((TextInputEditText) binding.codeEt1).setText(String.valueOf(chars[0]));
            ((TextInputEditText) binding.codeEt2).setText(String.valueOf(chars[1]));
            ((TextInputEditText) binding.codeEt3).setText(String.valueOf(chars[2]));
            ((TextInputEditText) binding.codeEt4).setText(String.valueOf(chars[3]));
            ((TextInputEditText) binding.codeEt4).setSelection(1);
            // Each setText above also fires the text watchers attached in onFinishInflate, so they
            // run before this callback.
            Function1<? super Boolean, Unit> valueCallback = this.onCompleteListener;
            if (valueCallback != null) {
                valueCallback.invoke(Boolean.TRUE);
            }
        }
    }

    /**
     * Replaces any previous callback; passing null turns notification off.
     */
    public final void setOnCompleteListener(Function1<? super Boolean, Unit> valueCallback) {
        this.onCompleteListener = valueCallback;
    }

    /**
     * Clears the error and tells the listener whether each of the four fields holds exactly one character.
     */
    public static final void validateCode(CodeEditText codeEditText) {
        Editable secondText;
        // The error text is cleared before checking, whatever the outcome.
        codeEditText.setError("");
        Editable firstText = ((TextInputEditText) codeEditText.binding.codeEt1).getText();
        boolean complete = false;
        // Fields are checked in order, and the chain stops at the first one that is null or not
        // exactly one char long. For example, "1", "2", "", "4" fails at the third field and ends
        // with FALSE, and a field holding "12" also counts as incomplete.
        if ((firstText != null && firstText.length() == 1) && (secondText = ((TextInputEditText) codeEditText.binding.codeEt2).getText()) != null && secondText.length() == 1) {
            Editable thirdText = ((TextInputEditText) codeEditText.binding.codeEt3).getText();
            if (thirdText != null && thirdText.length() == 1) {
                Editable fourthText = ((TextInputEditText) codeEditText.binding.codeEt4).getText();
                if (fourthText != null && fourthText.length() == 1) {
                    complete = true;
                }
                // complete is true only when all four checks passed. In that case the method
                // returns whether or not a listener is set, so the FALSE call below is skipped.
                if (complete) {
                    Function1<? super Boolean, Unit> valueCallback = codeEditText.onCompleteListener;
                    if (valueCallback != null) {
                        valueCallback.invoke(Boolean.TRUE);
                        return;
                    }
                    return;
                }
            }
        }
        // Reached when any field fails, including when only the fourth is wrong, because complete
        // stays false.
        Function1<? super Boolean, Unit> incompleteCallback = codeEditText.onCompleteListener;
        if (incompleteCallback != null) {
            incompleteCallback.invoke(Boolean.FALSE);
        }
    }

    /**
     * Writes into the errorTxt view; an empty string clears the shown error.
     */
    private final void setError(String str) {
        ((AppCompatTextView) binding.errorTxt).setText(str);
    }

    /**
     * Private focus helpers; within this class, the public static moveFocusTo methods below are
     * their only callers.
     */
    private static final void focusFirstField(CodeEditText codeEditText) {
        ((TextInputEditText) codeEditText.binding.codeEt1).requestFocus();
    }

    private static final void focusSecondField(CodeEditText codeEditText) {
        ((TextInputEditText) codeEditText.binding.codeEt2).requestFocus();
    }

    private static final void focusThirdField(CodeEditText codeEditText) {
        ((TextInputEditText) codeEditText.binding.codeEt3).requestFocus();
    }

    /**
     * Static entry points that take the view explicitly, so other classes can move focus to the
     * first, second or third field; no such method exists for the fourth.
     */
    public static void moveFocusToFirst(CodeEditText codeEditText) {
        focusFirstField(codeEditText);
    }

    public static void moveFocusToSecond(CodeEditText codeEditText) {
        focusSecondField(codeEditText);
    }

    public static void moveFocusToThird(CodeEditText codeEditText) {
        focusThirdField(codeEditText);
    }

}
