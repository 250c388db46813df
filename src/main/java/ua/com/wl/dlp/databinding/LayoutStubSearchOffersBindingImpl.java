/*
 * Binds the search-offers stub, which holds an animation view and a message view, and sets the
 * visibility of its root ConstraintLayout from one Integer variable. setVariable routes
 * BR.visibility to setStubVisibility, which sets dirty bit 0 and requests a rebind. invalidateAll
 * sets bit 1. executeBindings clears the flags under the lock and applies the visibility when
 * either bit was set.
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

public class LayoutStubSearchOffersBindingImpl extends LayoutStubSearchOffersBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationView, 1);
        sViewsWithIds.put(R.id.message_text_view, 2);
    }

    /**
     * The superclass receives rootLayout. No invalidateAll is called here, so mDirtyFlags stays 0
     * until a variable is set or invalidateAll runs.
     */
    public LayoutStubSearchOffersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull ConstraintLayout rootLayout) {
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
        if (BR.visibility == id) {
            // Any id other than BR.visibility returns false with no state change. A value that is
            // not an Integer throws ClassCastException.
            setStubVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStubVisibility(@Nullable Integer stubVisibility) {
        this.stubVisibility = stubVisibility;
        synchronized(this) {
            // The OR leaves a pending bit 1 in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visibility);
        requestRebind();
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
        // Example: flags of 1 give 1 & 0x3 = 1, so the stored visibility is unboxed, with null
        // becoming 0, and passed to setVisibility.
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
