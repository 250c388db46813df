/*
 * Binds the empty-page stub by copying an Integer visibility variable onto its root
 * ConstraintLayout. setVariable records a new value as dirty bit 0, and invalidateAll records a
 * full rebind as bit 1; each then requests a rebind. executeBindings swaps the flags to 0 under
 * the lock and applies the visibility whenever either bit was set.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.uployal.express.R;
import ua.com.wl.dlp.BR;

public class LayoutStubEmptyPageBindingImpl extends LayoutStubEmptyPageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image_view, 1);
        sViewsWithIds.put(R.id.message_text_view, 2);
    }

    /**
     * rootLayout goes to the superclass, which executeBindings later reads. No invalidateAll runs
     * here, so mDirtyFlags stays 0 and nothing is bound until setVariable or invalidateAll is
     * called.
     */
    public LayoutStubEmptyPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull ConstraintLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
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
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.visibility is accepted. Any other id returns false and leaves the flags
        // untouched.
        if (BR.visibility == id) {
            this.stubVisibility = (Integer) variable;
            synchronized(this) {
                // The OR keeps a pending full-rebind bit instead of overwriting it.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.visibility);
            requestRebind();
        }
        else {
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
            mDirtyFlags = 0;
        }
        Integer currentVisibility = stubVisibility;
        int dataBindingIntMStubVisibility0 = 0;
        // Example: flags of 1 or 2 give a non-zero result with 0x3, so the root gets the new
        // visibility. A null value unboxes to 0.
        if((dirtyFlags & 0x3L) != 0) {
            dataBindingIntMStubVisibility0 = ViewDataBinding.safeUnbox(currentVisibility);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setVisibility(dataBindingIntMStubVisibility0);
        }
    }

    // bit 0: visibility variable changed, bit 1: full rebind requested
    public long mDirtyFlags;
}
