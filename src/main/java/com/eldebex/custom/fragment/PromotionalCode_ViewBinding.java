/*
 * Binds PromotionalCode's code input and wires the continue button to tryPromoCode. unbind
 * reverses both, and the required lookups throw when a view is missing.
 */
package com.eldebex.custom.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class PromotionalCode_ViewBinding implements Unbinder {
    private PromotionalCode target;

    /**
     * The continue button is not a field of the fragment, so this reference is the only way unbind
     * can reach it to drop its listener.
     */
    private View view2131361914;

    public PromotionalCode_ViewBinding(final PromotionalCode target, View source) {
        this.target = target;

        View view;
        target.promoCode = Utils.findRequiredViewAsType(source, R.id.input_promo_code, "field 'promoCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_continue, "method 'tryPromoCode'");
        view2131361914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tryPromoCode();
            }
        });
    }

    @Override
    public void unbind() {
        PromotionalCode target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promoCode = null;

        view2131361914.setOnClickListener(null);
        view2131361914 = null;
    }
}
