/*
 * Wraps a Material text field for a cellphone number. The constructor inflates cellphone_layout
 * and binds its two views, onFinishInflate attaches CellphoneTextWatcher and the editor-action
 * listener, and getCellphoneNumber returns the field text passed through DigitFormatter. An error
 * message set through setError is kept in error so onFinishInflate can reapply it, and
 * keepCursorAtEnd lets outside code move the cursor with a given watcher detached.
 */
package com.zaldarix.android.uikit;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zaldarix.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import input.CellphoneEditorActionListener;
import input.CellphoneTextWatcher;

import java.util.LinkedHashMap;

import com.zaldarix.android.databinding.CellphoneLayoutBinding;

import kotlin.text.StringsKt;

import util.DigitFormatter;

import androidx.viewbinding.ViewBindings;

public final class CellphoneInput extends FrameLayout {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public CellphoneInput(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new LinkedHashMap<>();

        // Inflated with attachToRoot false and then added by hand, so cellphoneLayout is the
        // inflated root rather than this FrameLayout, which the binding's cast needs.
        View cellphoneLayout = LayoutInflater.from(context).inflate(R.layout.cellphone_layout, this, false);
        addView(cellphoneLayout);

        // id tracks the view being looked up, so the exception below names the first one missing.
        int id = R.id.cellphone;
        TextInputEditText cellphone = (TextInputEditText) ViewBindings.findChildViewById(cellphoneLayout, R.id.cellphone);
        if (cellphone != null) {
            id = R.id.cellphone_input_layout;
            TextInputLayout cellphoneInputLayout = (TextInputLayout) ViewBindings.findChildViewById(cellphoneLayout, R.id.cellphone_input_layout);
            if (cellphoneInputLayout != null) {
                binding = new CellphoneLayoutBinding((FrameLayout) cellphoneLayout, cellphone, cellphoneInputLayout);
                return;
            }
        }
        String missingId = cellphoneLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public CellphoneLayoutBinding binding;
    public String error;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The watcher is attached before setText(null), so it also sees the field being cleared;
        // error is null unless setError ran earlier, and a null error clears any error shown.
        CellphoneTextWatcher watcher = new CellphoneTextWatcher(this);

        ((TextInputEditText) binding.cellphone).addTextChangedListener(watcher);
        ((TextInputEditText) binding.cellphone).requestFocus();
        ((TextInputEditText) binding.cellphone).setText(null);
        ((TextInputLayout) binding.cellphoneInputLayout).setError(error);

        ((TextInputEditText) binding.cellphone).setOnEditorActionListener(new CellphoneEditorActionListener(this));
    }

    // Static entry point to the private setupDisplayPhone for code outside this class.
    public static final void keepCursorAtEnd(CellphoneInput input, TextWatcher watcher) {
        input.setupDisplayPhone(watcher);
    }

    /**
     * Detaches the watcher, puts the cursor at the length of the trimmed text, then re-attaches
     * it, which leaves it registered once if it was registered before; e.g. the text "0912" puts
     * the cursor at index 4.
     */
    private final void setupDisplayPhone(TextWatcher watcher) {
        ((TextInputEditText) binding.cellphone).removeTextChangedListener(watcher);
        Object cellphone = binding.cellphone;
        ((TextInputEditText) cellphone).setSelection(StringsKt.trim(String.valueOf(((TextInputEditText) cellphone).getText())).toString().length());
        ((TextInputEditText) binding.cellphone).addTextChangedListener(watcher);
    }

    public final String getCellphoneNumber() {
        // String.valueOf turns a null Editable into the text "null" before DigitFormatter.format
        // receives it.
        return DigitFormatter.format(String.valueOf(((TextInputEditText) binding.cellphone).getText()), "en");
    }

    public final void setCellphoneNumber(String cellphoneNumber) {
        ((TextInputEditText) binding.cellphone).setText(cellphoneNumber);
    }

    public final void setEnable(boolean enable) {
        ((TextInputLayout) binding.cellphoneInputLayout).setEnabled(enable);
        ((TextInputEditText) binding.cellphone).setEnabled(enable);
    }

    /**
     * Changes only the TextInputLayout; unlike setEnable, the edit text keeps its own enabled
     * state.
     */
    public final void setEnableCellphoneInput(boolean enabled) {
        ((TextInputLayout) binding.cellphoneInputLayout).setEnabled(enabled);
    }

    /**
     * Stored as well as shown so that onFinishInflate can show it again.
     */
    public final void setError(String errorMessage) {
        error = errorMessage;
        ((TextInputLayout) binding.cellphoneInputLayout).setError(errorMessage);
    }
}
