/*
 * Abstract binding base that exposes its ConstraintLayout as rootLayout, holds stubVisibility and
 * requires subclasses to implement setStubVisibility. It passes zero observed fields to
 * ViewDataBinding.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutStubSearchOffersBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    protected Integer stubVisibility;

    public LayoutStubSearchOffersBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

    public abstract void setStubVisibility(Integer stubVisibility);
}
