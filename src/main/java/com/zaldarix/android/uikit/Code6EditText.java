/*
 * Builds a six-box code entry. The constructor inflates custom_code_6_edit_text and binds six edit
 * texts, six layouts, an error label and a container, and onFinishInflate gives each box its own
 * watcher and gives boxes two to six a CodeKeyListener with indexes 0 to 4. Public static helpers
 * expose checkAllFilled, which reports through onCompleteListener whether every box holds exactly
 * one character, and focus moves to boxes one to five. setCode fills all boxes at once and getCode
 * reads them back as one string.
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

import com.zaldarix.android.databinding.CustomCode6EditTextBinding;

import kotlin.jvm.functions.Function1;

import input.CodeKeyListener;
import input.CodeTextWatcher1;
import input.CodeTextWatcher2;
import input.CodeTextWatcher3;
import input.CodeTextWatcher4;
import input.CodeTextWatcher5;
import input.CodeTextWatcher6;

import java.util.LinkedHashMap;

import kotlin.Unit;

import androidx.viewbinding.ViewBindings;

public final class Code6EditText extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    public Code6EditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new LinkedHashMap<>();

        // Added by hand after inflating with attachToRoot false, so customLayout is the inflated
        // root that the binding casts to ConstraintLayout.
        View customLayout = LayoutInflater.from(context).inflate(R.layout.custom_code_6_edit_text, this, false);
        addView(customLayout);

        // id follows each lookup in order, so if, say, codeTl3 is missing, the lookups stop there
        // and the message names codeTl3.
        int id = R.id.codeEt1;
        TextInputEditText codeEt1 = (TextInputEditText) ViewBindings.findChildViewById(customLayout, R.id.codeEt1);
        if (codeEt1 != null) {
            id = R.id.codeEt2;
            TextInputEditText codeEt2 = (TextInputEditText) ViewBindings.findChildViewById(customLayout, R.id.codeEt2);
            if (codeEt2 != null) {
                id = R.id.codeEt3;
                TextInputEditText codeEt3 = (TextInputEditText) ViewBindings.findChildViewById(customLayout, R.id.codeEt3);
                if (codeEt3 != null) {
                    id = R.id.codeEt4;
                    TextInputEditText codeEt4 = (TextInputEditText) ViewBindings.findChildViewById(customLayout, R.id.codeEt4);
                    if (codeEt4 != null) {
                        id = R.id.codeEt5;
                        TextInputEditText codeEt5 = (TextInputEditText) ViewBindings.findChildViewById(customLayout, R.id.codeEt5);
                        if (codeEt5 != null) {
                            id = R.id.codeEt6;
                            TextInputEditText codeEt6 = (TextInputEditText) ViewBindings.findChildViewById(customLayout, R.id.codeEt6);
                            if (codeEt6 != null) {
                                id = R.id.codeTl1;
                                TextInputLayout codeTl1 = (TextInputLayout) ViewBindings.findChildViewById(customLayout, R.id.codeTl1);
                                if (codeTl1 != null) {
                                    id = R.id.codeTl2;
                                    TextInputLayout codeTl2 = (TextInputLayout) ViewBindings.findChildViewById(customLayout, R.id.codeTl2);
                                    if (codeTl2 != null) {
                                        id = R.id.codeTl3;
                                        TextInputLayout codeTl3 = (TextInputLayout) ViewBindings.findChildViewById(customLayout, R.id.codeTl3);
                                        if (codeTl3 != null) {
                                            id = R.id.codeTl4;
                                            TextInputLayout codeTl4 = (TextInputLayout) ViewBindings.findChildViewById(customLayout, R.id.codeTl4);
                                            if (codeTl4 != null) {
                                                id = R.id.codeTl5;
                                                TextInputLayout codeTl5 = (TextInputLayout) ViewBindings.findChildViewById(customLayout, R.id.codeTl5);
                                                if (codeTl5 != null) {
                                                    id = R.id.codeTl6;
                                                    TextInputLayout codeTl6 = (TextInputLayout) ViewBindings.findChildViewById(customLayout, R.id.codeTl6);
                                                    if (codeTl6 != null) {
                                                        id = R.id.errorTxt;
                                                        AppCompatTextView errorTxt = (AppCompatTextView) ViewBindings.findChildViewById(customLayout, R.id.errorTxt);
                                                        if (errorTxt != null) {
                                                            id = R.id.oto_code_layout;
                                                            LinearLayoutCompat otoCodeLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(customLayout, R.id.oto_code_layout);
                                                            if (otoCodeLayout != null) {
                                                                binding = new CustomCode6EditTextBinding(
                                                                        (ConstraintLayout) customLayout,
                                                                        codeEt1,
                                                                        codeEt2,
                                                                        codeEt3,
                                                                        codeEt4,
                                                                        codeEt5,
                                                                        codeEt6,
                                                                        codeTl1,
                                                                        codeTl2,
                                                                        codeTl3,
                                                                        codeTl4,
                                                                        codeTl5,
                                                                        codeTl6,
                                                                        errorTxt,
                                                                        otoCodeLayout);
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
                    }
                }
            }
        }
        String missingId = customLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Set once by the constructor; every other method reaches the boxes through it.
     */
    public CustomCode6EditTextBinding binding;
    /**
     * Receives true or false from checkAllFilled and true from setCode; while it is null nobody is
     * told.
     */
    public Function1<? super Boolean, Unit> onCompleteListener;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // binding is already built by the constructor, so each box can get its own watcher
        // instance bound to this view here.
        CodeTextWatcher1 watcher1 = new CodeTextWatcher1(this);
        binding.codeEt1.addTextChangedListener(watcher1);

        CodeTextWatcher2 watcher2 = new CodeTextWatcher2(this);
        binding.codeEt2.addTextChangedListener(watcher2);

        CodeTextWatcher3 watcher3 = new CodeTextWatcher3(this);
        binding.codeEt3.addTextChangedListener(watcher3);

        CodeTextWatcher4 watcher4 = new CodeTextWatcher4(this);
        binding.codeEt4.addTextChangedListener(watcher4);

        CodeTextWatcher5 watcher5 = new CodeTextWatcher5(this);
        binding.codeEt5.addTextChangedListener(watcher5);

        CodeTextWatcher6 watcher6 = new CodeTextWatcher6(this);
        binding.codeEt6.addTextChangedListener(watcher6);

        // The first box gets no key listener; boxes two to six get indexes 0 to 4, one below their
        // own position.
        binding.codeEt2.setOnKeyListener(new CodeKeyListener(this, 0));
        binding.codeEt3.setOnKeyListener(new CodeKeyListener(this, 1));
        binding.codeEt4.setOnKeyListener(new CodeKeyListener(this, 2));
        binding.codeEt5.setOnKeyListener(new CodeKeyListener(this, 3));
        binding.codeEt6.setOnKeyListener(new CodeKeyListener(this, 4));
    }

    /**
     * Private; checkAllFilled calls it with an empty string to clear the label before each check.
     */
    private final void setError(String s) {
        binding.errorTxt.setText(s);
    }

    /**
     * Walks the boxes in order and stops at the first one whose text is not exactly one character,
     * so filled ends true only if all six hold one character each; e.g. "1","2","","4","5","6"
     * stops at the third box and the listener gets false.
     */
    public static final void checkAllFilled(Code6EditText editText) {
        editText.setError("");

        // The loop always runs at least once, so this initial value is always overwritten.
        boolean filled = false;
        for (int i = 0; i < 6; i++) {
            TextInputEditText field;
            switch (i) {
                case 0:
                    field = editText.binding.codeEt1;
                    break;
                case 1:
                    field = editText.binding.codeEt2;
                    break;
                case 2:
                    field = editText.binding.codeEt3;
                    break;
                case 3:
                    field = editText.binding.codeEt4;
                    break;
                case 4:
                    field = editText.binding.codeEt5;
                    break;
                case 5:
                    field = editText.binding.codeEt6;
                    break;
                // Unreachable while i stays within 0 to 5.
                default:
                    throw new IllegalStateException("Invalid case found");
            }
            Editable fieldText = field.getText();
            // A null Editable, an empty box or a box holding two or more characters counts as not
            // filled.
            if (fieldText != null && fieldText.length() == 1) {
                filled = true;
            } else {
                filled = false;
            }
            if (!filled) {
                break;
            }
        }
        // Notifies even when not filled, so the listener sees both outcomes; with no listener the
        // result is dropped.
        Function1 listener = editText.onCompleteListener;
        if (listener != null) {
            listener.invoke(Boolean.valueOf(filled));
        }
    }

    /**
     * Each helper only requests focus on one box; they are private and reached through the public
     * moveFocusTo methods.
     */
    private static final void focusCodeEt1(Code6EditText editText) {
        editText.binding.codeEt1.requestFocus();
    }

    private static final void focusCodeEt2(Code6EditText editText) {
        editText.binding.codeEt2.requestFocus();
    }

    private static final void focusCodeEt3(Code6EditText editText) {
        editText.binding.codeEt3.requestFocus();
    }

    private static final void focusCodeEt4(Code6EditText editText) {
        editText.binding.codeEt4.requestFocus();
    }

    private static final void focusCodeEt5(Code6EditText editText) {
        editText.binding.codeEt5.requestFocus();
    }

    // Static entry points to the private focus helpers for code outside this class.
    public static void moveFocusToFourth(Code6EditText editText) {
        focusCodeEt4(editText);
    }

    public static void moveFocusToFifth(Code6EditText editText) {
        focusCodeEt5(editText);
    }

    public static void moveFocusToThird(Code6EditText editText) {
        focusCodeEt3(editText);
    }

    public static void moveFocusToSecond(Code6EditText editText) {
        focusCodeEt2(editText);
    }

    public static void moveFocusToFirst(Code6EditText editText) {
        focusCodeEt1(editText);
    }

    @Override
    public void clearFocus() {
        binding.codeEt1.clearFocus();
        binding.codeEt2.clearFocus();
        binding.codeEt3.clearFocus();
        binding.codeEt4.clearFocus();
        binding.codeEt5.clearFocus();
        binding.codeEt6.clearFocus();
    }

    public final String getCode() {
        // String concatenation turns a null Editable into "null", and a box with several
        // characters contributes all of them, so the result is not always six characters; e.g.
        // boxes "1" to "6" give "123456".
        return binding.codeEt1.getText() + "" +
                binding.codeEt2.getText() + "" +
                binding.codeEt3.getText() + "" +
                binding.codeEt4.getText() + "" +
                binding.codeEt5.getText() + "" +
                binding.codeEt6.getText();
    }

    /**
     * Returns the sixth box so callers can work with the last field directly.
     */
    public final TextInputEditText getLastEditText() {
        TextInputEditText lastEditText = binding.codeEt6;
        return lastEditText;
    }

    /**
     * Ignores any code whose length is not exactly six, without notifying the listener; code must
     * not be null, since toCharArray is called on it.
     */
    public final void setCode(String code) {
        char[] chars = code.toCharArray();
        char[] charArray = chars;

        if (charArray.length == 6) {
            // Each setText also runs that box's watcher from onFinishInflate, in order from box
            // one to box six.
            binding.codeEt1.setText(String.valueOf(charArray[0]));
            binding.codeEt2.setText(String.valueOf(charArray[1]));
            binding.codeEt3.setText(String.valueOf(charArray[2]));
            binding.codeEt4.setText(String.valueOf(charArray[3]));
            binding.codeEt5.setText(String.valueOf(charArray[4]));
            binding.codeEt6.setText(String.valueOf(charArray[5]));
            // Places the cursor after the single character in the sixth box.
            binding.codeEt6.setSelection(1);
            Function1 listener = onCompleteListener;
            if (listener != null) {
                // Reports completion with true directly, without running the per-box check in
                // checkAllFilled.
                listener.invoke(Boolean.TRUE);
            }
        }
    }

    /**
     * Replaces any previous listener; passing null stops the notifications.
     */
    public final void setOnCompleteListener(Function1<? super Boolean, Unit> listener) {
        onCompleteListener = listener;
    }
}
