/*
 * Abstract binding for the unpaid-order dialog. It holds the animation and title views, set once
 * in the constructor, and a protected preOrderNumber for the implementation to fill and bind.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogOrderingNotPayBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final MaterialTextView titleView;
    protected String preOrderNumber;

    public DialogOrderingNotPayBinding(DataBindingComponent _bindingComponent, View _root, LottieAnimationView animationView, MaterialTextView titleView) {
        super(_bindingComponent, _root, 0);
        this.animationView = animationView;
        this.titleView = titleView;
    }
}
