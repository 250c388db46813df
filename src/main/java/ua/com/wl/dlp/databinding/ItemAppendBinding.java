/*
 * Abstract binding base that exposes a single ProgressBar and registers zero observed fields, so
 * it has no variables or change tracking.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAppendBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public ItemAppendBinding(DataBindingComponent _bindingComponent, View _root, ProgressBar progressBar) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
    }
}
