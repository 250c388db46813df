/*
 * Binds a sign-up layout with a card-number input and a continue button under a ConstraintLayout
 * root, with no variables. The public constructor maps the root's views into a three-slot array,
 * passes slots 1 and 2 up as cardNumberEditText and continueButton, clears the tag on slot 0, tags
 * the root and calls invalidateAll. executeBindings then only clears the dirty flag, since no
 * values are written to the views.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.uployal.express.R;

/**
 * Binding with no bound variables, so the only state it keeps is the dirty flag.
 */
public class FragmentSignUpByLoyaltyCardBindingImpl extends FragmentSignUpByLoyaltyCardBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The card number field goes to slot 1 and the button to slot 2, which the casts in the
        // private constructor rely on.
        sViewsWithIds.put(R.id.card_number_edit_text, 1);
        sViewsWithIds.put(R.id.continue_button, 2);
    }

    public FragmentSignUpByLoyaltyCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument, 3, is the array size and must exceed the highest slot, 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSignUpByLoyaltyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A type mismatch at either slot makes the cast throw ClassCastException during
        // construction.
        super(bindingComponent, root, (TextInputEditText) bindings[1], (MaterialButton) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Because instance initializers ran first, this call leaves mDirtyFlags at 1 and a pass
        // pending.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Starts as all ones, but the constructor resets it to 1 before returning.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
