/*
 * Binds the empty-search stub, whose only variable controls the visibility of the root
 * ConstraintLayout. setVariable forwards BR.visibility to setStubVisibility, which stores the
 * value, sets dirty bit 0, notifies observers and requests a rebind. invalidateAll sets bit 1
 * instead. executeBindings reads and clears the flags under the instance lock and calls
 * setVisibility if either bit was set.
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

/**
 * Binding whose only variable is the visibility of rootLayout. It is reachable through setVariable
 * with BR.visibility or through setStubVisibility.
 */
public class LayoutStubEmptySearchBindingImpl extends LayoutStubEmptySearchBinding {

    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image_view, 1);
        sViewsWithIds.put(R.id.message_text_view, 2);
    }

    public LayoutStubEmptySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views: the root at 0, and the icon and message views at
        // the slots that sViewsWithIds gives them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutStubEmptySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the count of observable fields, so no field listener is ever
        // registered.
        super(bindingComponent, root, 0
            );
        // Type-checks the child views mapped for this layout
        AppCompatImageView iconImageView = (AppCompatImageView) bindings[1];
        MaterialTextView messageTextView = (MaterialTextView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the tag that was read while mapping. setRootTag then registers this binding on
        // root so lookups from the view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By now the all-ones field initializer has run, so this resets the flags to 2 and
        // schedules the first full bind.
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
            // A value that is not an Integer throws ClassCastException. null is forwarded and
            // unboxes to 0 in executeBindings.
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
            // ORing in bit 0 keeps bit 1 set if a full rebind is already pending.
            mDirtyFlags |= 0x1L;
        }
        // The property id must match the id that setVariable accepts.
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
        // Example: the flags are 1 after setStubVisibility and 2 after invalidateAll. Both give a
        // non-zero result with 0x3, so the root receives the value, and a null value becomes 0,
        // which is View.VISIBLE.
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
