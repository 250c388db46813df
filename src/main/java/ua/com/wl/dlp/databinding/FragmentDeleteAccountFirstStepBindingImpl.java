/*
 * Runs the dirty-flag cycle for a layout without variables: invalidateAll sets the flag and asks
 * for a rebind, and executeBindings only clears it. sViewsWithIds puts four ids in slots 1 to 4.
 * Two of them, the toolbar and the delete button, reach the base class through the constructor.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import io.uployal.express.R;

/**
 * Binding with no bound variables, so the only state it keeps is the dirty flag.
 */
public class FragmentDeleteAccountFirstStepBindingImpl extends FragmentDeleteAccountFirstStepBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.message_text_view, 3);
        sViewsWithIds.put(R.id.delete_button, 4);
    }

    public FragmentDeleteAccountFirstStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull MaterialButton deleteButton, @NonNull Toolbar toolbar) {
        super(bindingComponent, root, deleteButton, toolbar);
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
            // Pending from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is updated; the pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }
}
