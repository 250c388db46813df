/*
 * Abstract binding base exposing one ComposeView as cardView. It declares no variables and passes
 * zero observed fields to ViewDataBinding.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemOfferNoveltyBinding extends ViewDataBinding {
    public final ComposeView cardView;

    public ItemOfferNoveltyBinding(DataBindingComponent _bindingComponent, View _root, ComposeView cardView) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
    }
}
