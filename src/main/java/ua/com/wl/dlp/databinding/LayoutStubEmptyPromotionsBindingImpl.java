/*
 * Binds the empty-promotions stub and drives the visibility of its root ConstraintLayout from one
 * Integer variable. The constructor maps three views, casts the icon and message views, keeps the
 * root and calls invalidateAll for the first bind. setVariable marks bit 0 and invalidateAll marks
 * bit 1, and executeBindings clears both under the lock before it calls setVisibility.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.uployal.express.R;
import ua.com.wl.dlp.BR;

public class LayoutStubEmptyPromotionsBindingImpl extends LayoutStubEmptyPromotionsBinding {

    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image_view, 1);
        sViewsWithIds.put(R.id.message_text_view, 2);
    }

    public LayoutStubEmptyPromotionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root at 0 and the two sViewsWithIds entries at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutStubEmptyPromotionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which matches onFieldChange never handling a change.
        super(bindingComponent, root, 0
            );
        // Type-checks the child views mapped for this layout
        AppCompatImageView iconImageView = (AppCompatImageView) bindings[1];
        MaterialTextView messageTextView = (MaterialTextView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root tag used during mapping is cleared, and setRootTag lets the binding be
        // retrieved from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run at this point, so the all-ones start value is
        // overwritten with 2, bit 1 alone.
        invalidateAll();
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
            // The cast throws ClassCastException for a value that is not an Integer. null passes
            // and becomes 0 when unboxed.
            this.stubVisibility = (Integer) variable;
            synchronized(this) {
                // The OR preserves bit 1 if a full rebind is still pending.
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
        // Example: invalidateAll leaves 2, and 2 & 0x3 = 2, so the visibility is applied on the
        // first bind even when no variable was set.
        if((dirtyFlags & 0x3L) != 0) {
            dataBindingIntMStubVisibility0 = ViewDataBinding.safeUnbox(currentVisibility);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setVisibility(dataBindingIntMStubVisibility0);
        }
    }

    // bit 0: visibility variable changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
