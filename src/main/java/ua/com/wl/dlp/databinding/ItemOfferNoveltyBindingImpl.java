/*
 * Binds the novelty offer item, whose card is a ComposeView that the caller passes in and that
 * goes to the superclass. No variables are bound, so executeBindings only clears the pending flag
 * that invalidateAll sets. hasPendingBindings reports that flag under the same lock.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import io.uployal.express.R;

public class ItemOfferNoveltyBindingImpl extends ItemOfferNoveltyBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Stays 0 until invalidateAll runs, because the constructor does not set it.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
    }

    public ItemOfferNoveltyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull ComposeView cardView) {
        super(bindingComponent, root, cardView);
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
        // No variable is kept for any id, but true is returned regardless.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change is ever handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
