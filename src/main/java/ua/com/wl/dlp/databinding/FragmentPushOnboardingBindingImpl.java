/*
 * Binding with no variables to push into views. invalidateAll raises bit 0 and requests a rebind,
 * executeBindings just clears it, and hasPendingBindings is true only while it is set. The flag
 * starts at zero because the constructor never invalidates.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.uployal.express.R;

/**
 * Binding with no bound variables, so the only state it keeps is the dirty flag.
 */
public class FragmentPushOnboardingBindingImpl extends FragmentPushOnboardingBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Three view ids are mapped to binding slots 1 through 3.
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.animation_view, 2);
        sViewsWithIds.put(R.id.text_view, 3);
    }

    public FragmentPushOnboardingBindingImpl(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0 stands for a full rebind and is the only flag used.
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
        // True is returned for every id even though nothing is kept.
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
