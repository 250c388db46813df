/*
 * Abstract binding for a bottom sheet with a single NumberPicker and a continue button. The views
 * come from the subclass's constructor, and 0 says the layout observes no fields.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ProfileGenderTypeBottomSheetDialogBinding extends ViewDataBinding {
    public final MaterialButton continueButton;
    public final NumberPicker picker;

    public ProfileGenderTypeBottomSheetDialogBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton continueButton, NumberPicker picker) {
        super(_bindingComponent, _root, 0);
        this.continueButton = continueButton;
        this.picker = picker;
    }
}
