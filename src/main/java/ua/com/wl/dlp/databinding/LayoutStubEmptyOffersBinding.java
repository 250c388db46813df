/*
 * Abstract binding base that holds an Integer stubVisibility for subclasses, declares no setter
 * here and forwards its constructor arguments to ViewDataBinding.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutStubEmptyOffersBinding extends ViewDataBinding {
    protected Integer stubVisibility;

    public LayoutStubEmptyOffersBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
