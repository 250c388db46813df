/*
 * Tracks pending bindings in mDirtyFlags, which is read and written only under the instance lock.
 * invalidateAll marks it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * resets it. setVariable stores the view model without marking anything.
 */
package ua.com.wl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.uployal.express.R;

import ua.com.wl.dlp.BR;
import ua.com.wl.presentation.screens.main.MainActivityVM;
import ua.com.wl.presentation.views.custom.CurvedBottomNavigationView;

/**
 * Binding of activity_main. Its one variable, the view model, is held for the activity; no view
 * reads it, so a pass only clears the dirty flag.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Filled once, when the class loads, with four view ids and their indexes.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_coordinator_layout, 2);
        sViewsWithIds.put(R.id.nav_host_fragment, 3);
        sViewsWithIds.put(R.id.bottom_coordinator_layout, 4);
        sViewsWithIds.put(R.id.bottom_navigation_view, 5);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull FloatingActionButton fab, @NonNull CoordinatorLayout bottomCoordinatorLayout,
            @NonNull CurvedBottomNavigationView bottomNavigationView) {
        super(bindingComponent, root, fab, bottomCoordinatorLayout, bottomNavigationView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero value counts as pending; requestRebind runs outside the lock.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object variable) {
        // Other variable ids return false, telling the caller this layout has no such variable; no
        // rebind is requested for the view model.
        if (BR.viewModel == id) {
            viewModel = (MainActivityVM) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resetting the flags to zero is the whole pass, so hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
