/*
 * Binds nothing. The scanner screen's views come in through the constructor, and sViewsWithIds
 * records a slot for each view that has an id. The dirty flag is the only state the rebind cycle
 * touches: invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.uployal.express.R;

/**
 * Binding with no bound variables, so the only state it keeps is the dirty flag. Its root is the container.
 */
public class ActivityBarcodeScannerBindingImpl extends ActivityBarcodeScannerBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1, so these three ids fill slots 1 to 3.
        sViewsWithIds.put(R.id.barcode_view, 1);
        sViewsWithIds.put(R.id.flash_button, 2);
        sViewsWithIds.put(R.id.close_button, 3);
    }

    public ActivityBarcodeScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull DecoratedBarcodeView barcodeView, @NonNull AppCompatImageButton flashButton, @NonNull AppCompatImageButton closeButton, @NonNull FrameLayout container) {
        super(bindingComponent, root, barcodeView, flashButton, closeButton, container);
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
        // Pending only between invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object variable) {
        // Accepts any id without storing it.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change forces a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
