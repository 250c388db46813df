/*
 * Binds the profile gender bottom sheet, passing its continue button and NumberPicker to the
 * superclass. The layout declares no bound variables, so the only state is a pending flag.
 * invalidateAll raises the flag and requests a rebind, and executeBindings lowers it under the
 * instance lock without writing to any view.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import io.uployal.express.R;

public class ProfileGenderTypeBottomSheetDialogBindingImpl extends ProfileGenderTypeBottomSheetDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Stays 0 until invalidateAll runs, because the constructor does not set it.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip_number_of_persons, 1);
        sViewsWithIds.put(R.id.picker, 2);
        sViewsWithIds.put(R.id.continue_button, 3);
    }

    public ProfileGenderTypeBottomSheetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull MaterialButton continueButton, @NonNull NumberPicker picker) {
        super(bindingComponent, root, continueButton, picker);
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
        // No value is stored for any id, yet true is always returned.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the bind does, since no view depends on a variable.
            mDirtyFlags = 0L;
        }
    }
}
