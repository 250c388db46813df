/*
 * Abstract binding base exposing a title view and a message view, and holding title, subTitle and
 * stubVisibility for a subclass to write into views. It registers zero observed fields with
 * ViewDataBinding.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class LayoutStubErrorListBinding extends ViewDataBinding {
    public final MaterialTextView titleTextView;
    public final MaterialTextView messageTextView;
    protected String title;
    protected String subTitle;
    protected Integer stubVisibility;

    public LayoutStubErrorListBinding(DataBindingComponent _bindingComponent, View _root, MaterialTextView titleTextView, MaterialTextView messageTextView) {
        // Zero observed fields, so values reach the views only through explicit setters and
        // rebinds.
        super(_bindingComponent, _root, 0);
        this.titleTextView = titleTextView;
        this.messageTextView = messageTextView;
    }
}
