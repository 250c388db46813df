/*
 * Abstract binding base exposing action, message and title text views, and holding title and
 * message strings for a subclass to show. It registers zero observed fields with ViewDataBinding.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class MaterialAlertDialogBinding extends ViewDataBinding {
    public final MaterialTextView actionView;
    public final MaterialTextView messageView;
    public final MaterialTextView titleView;
    protected String title;
    protected String message;

    public MaterialAlertDialogBinding(DataBindingComponent _bindingComponent, View _root, MaterialTextView actionView, MaterialTextView messageView, MaterialTextView titleView) {
        // Zero observed fields, so text changes arrive only through variable setters and rebinds.
        super(_bindingComponent, _root, 0);
        this.actionView = actionView;
        this.messageView = messageView;
        this.titleView = titleView;
    }
}
