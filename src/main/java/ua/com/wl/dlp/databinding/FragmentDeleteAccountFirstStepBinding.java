/*
 * Abstract binding for the first step of account deletion. It holds the delete button and toolbar
 * as final fields, set once in the constructor, and has no observable fields.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentDeleteAccountFirstStepBinding extends ViewDataBinding {
    public final MaterialButton deleteButton;
    public final Toolbar toolbar;

    public FragmentDeleteAccountFirstStepBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton deleteButton, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.deleteButton = deleteButton;
        this.toolbar = toolbar;
    }
}
