/*
 * Writes the title and message variables into titleView and messageView, and leaves actionView
 * untouched. setVariable stores a value, raises its dirty bit, notifies listeners and requests a
 * rebind. executeBindings takes and clears the flags under the lock and then writes only the views
 * whose bits are set. The constructor takes the three views from its caller and does not call
 * invalidateAll, so nothing is pending until a variable is set or a full rebind is requested.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.dlp.BR;

/**
 * Binding that shows the title and message variables. Its views are found by their binding tags.
 */
public class MaterialAlertDialogBindingImpl extends MaterialAlertDialogBinding {

    // bit 0: title changed, bit 1: message changed, bit 2: full rebind requested
    public long mDirtyFlags;

    public MaterialAlertDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull MaterialTextView actionView, @NonNull MaterialTextView messageView, @NonNull MaterialTextView titleView) {
        super(bindingComponent, root, actionView, messageView, titleView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 4 is bit 2 alone, which both masks in executeBindings include, so the next pass
            // rewrites both title and message.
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
        if (BR.title == id) {
            // A value that is not a String throws ClassCastException here, before any flag is
            // raised.
            this.title = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.title);
            requestRebind();
        }
        else if (BR.message == id) {
            this.message = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.message);
            requestRebind();
        }
        else {
            // Unknown ids change no field or flag and report false to the caller.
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
            // Copying and clearing under one lock means a variable set during the writes below
            // gets its bit raised again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 5 covers bits 0 and 2. For example, flags of 2 (only the message set) give 2 & 5 =
        // 0, so titleView is left alone, while flags of 4 rewrite it.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleView.setText(title);
        }
        // Mask 6 covers bits 1 and 2, so the message is written after a message change or a full
        // rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            this.messageView.setText(message);
        }
    }
}
