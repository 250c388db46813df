/*
 * Fills titleTextView and messageTextView from the title and subTitle variables and sets the
 * visibility of the root ConstraintLayout from stubVisibility. The constructor maps the root into
 * a four-slot array, passes slots 2 and 3 to the base class, keeps slot 0 as rootLayout, tags the
 * root and calls invalidateAll, so the first pass writes all three values. Each setVariable branch
 * raises one bit. executeBindings writes only the views whose own bit, or the full-rebind bit 3,
 * is set.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.uployal.express.R;
import ua.com.wl.dlp.BR;

/**
 * Binding that shows the title and subTitle variables and applies the visibility of rootLayout.
 */
public class LayoutStubErrorListBindingImpl extends LayoutStubErrorListBinding {

    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image_view, 1);
        sViewsWithIds.put(R.id.title_text_view, 2);
        sViewsWithIds.put(R.id.message_text_view, 3);
    }

    public LayoutStubErrorListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 4 covers the highest slot assigned in sViewsWithIds, which is 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutStubErrorListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[2], (MaterialTextView) bindings[3]);
        AppCompatImageView iconImageView = (AppCompatImageView) bindings[1];
        // Slot 0 is the layout's root, kept here so executeBindings can change its visibility.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 8 is bit 3 alone, and every mask in executeBindings includes it, so 8 & 0x9, 8 & 0xa
            // and 8 & 0xc are all nonzero and all three views are rewritten.
            mDirtyFlags = 8L;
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
        // Each branch stores the value, ORs in its own bit under the lock, notifies listeners of
        // that property and requests a rebind. A value of the wrong type throws ClassCastException
        // at the cast before any of this happens.
        boolean variableSet = true;
        if (BR.title == id) {
            this.title = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.title);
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
        else if (BR.visibility == id) {
            // The BR.visibility id feeds the stubVisibility field; null is allowed and handled at
            // bind time.
            this.stubVisibility = (Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.visibility);
            requestRebind();
        }
        else {
            // Ids other than these three leave all state unchanged and report false.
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
            // Reading and zeroing under one lock means a setVariable that runs during the view
            // writes below sets its bit again, so it is handled in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleTextView.setText(title);
        }
        // For example, after only setVariable(BR.subTitle, ...) the flags are 2: 2 & 0x9 and 2 &
        // 0xc are both 0, so only messageTextView is written.
        if ((dirtyFlags & 0xaL) != 0) {
            this.messageTextView.setText(subTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns a null stubVisibility into 0, which equals View.VISIBLE, so an unset
            // value shows the layout.
            this.rootLayout.setVisibility(ViewDataBinding.safeUnbox(stubVisibility));
        }
    }

    // bit 0: title, bit 1: subTitle, bit 2: visibility changed, bit 3: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
