/*
 * Binds the append-item layout, whose only child is a progress bar that the caller passes in and
 * that is handed to the superclass. The layout has no bound variables, so the only state is a
 * dirty flag. invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings resets it to 0.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.uployal.express.R;

public class ItemAppendBindingImpl extends ItemAppendBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Is 0 by Java default, because the constructor does not call invalidateAll. All access is
     * under the instance lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
    }

    public ItemAppendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull ProgressBar progressBar) {
        super(bindingComponent, root, progressBar);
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
        // Stores nothing; the result is true for every id.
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
}
