/*
 * Binds a layout holding a ViewPager2 under a ConstraintLayout root, with no variables. The public
 * constructor maps the root's views into a two-slot array, hands slot 1 to the base class as
 * viewPager, clears the tag on slot 0, tags the root and calls invalidateAll, so one binding pass
 * is pending from the start. After that, executeBindings only clears the flag.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.uployal.express.R;

/**
 * Binding with no bound variables, so the only state it keeps is the dirty flag.
 */
public class FragmentOnboardingViewPagerBindingImpl extends FragmentOnboardingViewPagerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view_pager id goes to slot 1, the highest slot used.
        sViewsWithIds.put(R.id.view_pager, 1);
    }

    public FragmentOnboardingViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 2 must exceed the highest slot in sViewsWithIds, which is 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentOnboardingViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type at slot 1 would make this cast throw ClassCastException.
        super(bindingComponent, root, (ViewPager2) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so the all-ones start value of mDirtyFlags is
        // replaced here by 1.
        invalidateAll();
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

    /**
     * The initializer sets all ones, and the constructor's invalidateAll overwrites this with 1
     * before any caller can read it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
