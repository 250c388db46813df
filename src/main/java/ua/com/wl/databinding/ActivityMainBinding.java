/*
 * Base type for the activity_main binding: it holds the views the mapper found and passes the root
 * up to ViewDataBinding, which is told it tracks 2 observable local fields.
 * ActivityMainBindingImpl supplies the binding logic. viewModel is a plain mutable field, while
 * the view references are fixed at construction.
 */
package ua.com.wl.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.wl.presentation.screens.main.MainActivityVM;
import ua.com.wl.presentation.views.custom.CurvedBottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final FloatingActionButton fab;

    public MainActivityVM viewModel;
    public final CoordinatorLayout bottomCoordinatorLayout;
    public final CurvedBottomNavigationView bottomNavigationView;

    public ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, FloatingActionButton fab, CoordinatorLayout bottomCoordinatorLayout, CurvedBottomNavigationView bottomNavigationView) {
        super(_bindingComponent, _root, 2);
        this.fab = fab;
        this.bottomCoordinatorLayout = bottomCoordinatorLayout;
        this.bottomNavigationView = bottomNavigationView;
    }
}
