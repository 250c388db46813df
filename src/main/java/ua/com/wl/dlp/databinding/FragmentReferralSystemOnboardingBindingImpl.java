/*
 * Binds the referral onboarding layout, which has no bound variables, so the class only tracks
 * whether a rebind is pending. invalidateAll sets the dirty flag and asks the base class to
 * rebind. hasPendingBindings reports that flag, and executeBindings clears it without touching any
 * view.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.uployal.express.R;

public class FragmentReferralSystemOnboardingBindingImpl extends FragmentReferralSystemOnboardingBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 by Java default, so a new instance reports no pending bindings until
     * invalidateAll runs. Every read and write happens under the instance lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView5, 1);
        sViewsWithIds.put(R.id.referralAnimationView, 2);
        sViewsWithIds.put(R.id.appCompatTextView, 3);
    }

    public FragmentReferralSystemOnboardingBindingImpl(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
        // Nothing is stored for any id, yet the call still returns true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
