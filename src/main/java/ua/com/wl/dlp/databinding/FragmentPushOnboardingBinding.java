/*
 * Abstract binding base that declares no views or variables and passes its three constructor
 * arguments unchanged to ViewDataBinding.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPushOnboardingBinding extends ViewDataBinding {
    public FragmentPushOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
