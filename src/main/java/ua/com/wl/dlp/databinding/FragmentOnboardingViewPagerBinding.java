/*
 * Abstract binding base that exposes a single ViewPager2 and tells ViewDataBinding it observes no
 * fields.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentOnboardingViewPagerBinding extends ViewDataBinding {
    /**
     * Filled once by the constructor from the view the subclass looked up.
     */
    public final ViewPager2 viewPager;

    public FragmentOnboardingViewPagerBinding(DataBindingComponent _bindingComponent, View _root, ViewPager2 viewPager) {
        super(_bindingComponent, _root, 0);
        this.viewPager = viewPager;
    }
}
