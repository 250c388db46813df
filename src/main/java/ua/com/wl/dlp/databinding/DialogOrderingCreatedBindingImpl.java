/*
 * Each setVariable call stores one String, sets that variable's dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, and updates only the views whose
 * bits were set. invalidateAll sets only the full-rebind bit, which both view checks include, so
 * every view is refreshed on the next pass.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import io.uployal.express.R;
import ua.com.wl.dlp.BR;

/**
 * Binding that shows the pre-order's number in the title and the subTitle variable below it.
 */
public class DialogOrderingCreatedBindingImpl extends DialogOrderingCreatedBinding {

    public static final SparseIntArray sViewsWithIds;
    // bit 0: preOrderNumber changed, bit 1: subTitle changed, bit 2: full rebind requested
    public long mDirtyFlags;

    static {
        // Slots 1 to 3 are the bound views, found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image_view, 4);
        sViewsWithIds.put(R.id.info_text_view, 5);
        sViewsWithIds.put(R.id.footer_text_view, 6);
    }

    public DialogOrderingCreatedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull LottieAnimationView animationView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView) {
        super(bindingComponent, root, animationView, titleView, subtitleView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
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
        boolean variableSet = true;
        // Setting the same value twice still marks the binding dirty and rebinds, because old and
        // new values are never compared.
        if (BR.preOrderNumber == id) {
            this.preOrderNumber = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.preOrderNumber);
            requestRebind();
        }
        else if (BR.subTitle == id) {
            this.subTitle = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.subTitle);
            requestRebind();
        }
        else {
            // Any other id returns false and changes nothing.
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
            // Reading and zeroing happen under one lock. A setVariable call that lands during the
            // view updates therefore sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is bits 0 and 2. For example, dirtyFlags 0x2 from a subTitle change alone skips the
        // title, while 0x4 from invalidateAll refreshes it.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleView.setText(titleView.getResources().getString(R.string.dialog_ordering_created_title, preOrderNumber));
        }
        // 0x6 is bits 1 and 2, so the subtitle updates on a subTitle change or a full rebind, but
        // not on a preOrderNumber change alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.subtitleView.setText(subTitle);
        }
    }
}
