/*
 * Binds one String, preOrderNumber, into the title through the dialog_ordering_not_pay_title
 * format string. setVariable stores it, sets bit 0 and requests a rebind, while invalidateAll sets
 * bit 1 instead. executeBindings swaps the flags for zero under the lock and sets the title if
 * either bit was set.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import io.uployal.express.R;
import ua.com.wl.dlp.BR;

/**
 * Binding that shows the unpaid pre-order's number in the title.
 */
public class DialogOrderingNotPayBindingImpl extends DialogOrderingNotPayBinding {

    public static final SparseIntArray sViewsWithIds;
    // bit 0: preOrderNumber changed, bit 1: full rebind requested
    public long mDirtyFlags;

    static {
        // Slots 1 and 2 are the bound views, found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image_view, 3);
        sViewsWithIds.put(R.id.info_text_view, 4);
    }

    public DialogOrderingNotPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull LottieAnimationView animationView, @NonNull MaterialTextView titleView) {
        super(bindingComponent, root, animationView, titleView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from a set or invalidate until executeBindings takes the flags.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.preOrderNumber == id) {
            this.preOrderNumber = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.preOrderNumber);
            requestRebind();
        }
        else {
            // Any other variable id returns false, and nothing is marked dirty.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before the view work, so a value set in the meantime marks a
            // new pass.
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits, so a new number and a full rebind both end in the same single
        // setText call.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setText(titleView.getResources().getString(R.string.dialog_ordering_not_pay_title, preOrderNumber));
        }
    }
}
