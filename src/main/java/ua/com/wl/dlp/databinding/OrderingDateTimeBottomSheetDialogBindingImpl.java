/*
 * Binds the ordering date-time bottom sheet. The continue button, the date NumberPicker and the
 * TimePicker are supplied by the caller and stored by the superclass. The layout binds no
 * variables, so the class only keeps a pending flag. invalidateAll sets it and requests a rebind,
 * and executeBindings resets it without updating any view.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import io.uployal.express.R;

public class OrderingDateTimeBottomSheetDialogBindingImpl extends OrderingDateTimeBottomSheetDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Defaults to 0, so hasPendingBindings is false until invalidateAll runs. Every read and write
     * holds the instance lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip_select_date_time, 1);
        sViewsWithIds.put(R.id.date_time_layout, 2);
        sViewsWithIds.put(R.id.date_picker, 3);
        sViewsWithIds.put(R.id.time_picker, 4);
        sViewsWithIds.put(R.id.continue_button, 5);
    }

    public OrderingDateTimeBottomSheetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull MaterialButton continueButton, @NonNull NumberPicker datePicker, @NonNull TimePicker timePicker) {
        super(bindingComponent, root, continueButton, datePicker, timePicker);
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
        // No value is kept for any id, and the call still returns true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, there is never a field change to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is written, because the layout has no bound
            // expressions.
            mDirtyFlags = 0L;
        }
    }
}
