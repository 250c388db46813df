/*
 * Abstract binding for the order-created dialog. The animation, title and subtitle views are fixed
 * at construction. preOrderNumber and subTitle are protected so the implementing class can store
 * the values it binds into the title and subtitle.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogOrderingCreatedBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    protected String preOrderNumber;
    protected String subTitle;

    public DialogOrderingCreatedBinding(DataBindingComponent _bindingComponent, View _root, LottieAnimationView animationView, MaterialTextView titleView, MaterialTextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
