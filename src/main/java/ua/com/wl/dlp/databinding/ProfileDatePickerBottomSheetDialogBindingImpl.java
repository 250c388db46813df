/*
 * Binds the profile date-picker bottom sheet, whose continue button and DatePicker come from the
 * caller and go to the superclass. No variables are bound, so invalidateAll only sets a pending
 * flag and requests a rebind. executeBindings clears that flag under the instance lock, and
 * hasPendingBindings reads it.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import io.uployal.express.R;

public class ProfileDatePickerBottomSheetDialogBindingImpl extends ProfileDatePickerBottomSheetDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Zero by Java default; the constructor never calls invalidateAll, so a new instance has no
     * pending binding.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip_select_date_time, 1);
        sViewsWithIds.put(R.id.date_picker, 2);
        sViewsWithIds.put(R.id.continue_button, 3);
    }

    public ProfileDatePickerBottomSheetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull MaterialButton continueButton, @NonNull DatePicker datePicker) {
        super(bindingComponent, root, continueButton, datePicker);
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
        // Accepts every id by returning true while storing nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole bind, because no view depends on a variable.
            mDirtyFlags = 0L;
        }
    }
}
