/*
 * Abstract binding for a bottom sheet with a DatePicker and a continue button. The subclass passes
 * the inflated views in, and the 0 means no observed fields, so nothing here triggers a rebind.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ProfileDatePickerBottomSheetDialogBinding extends ViewDataBinding {
    public final MaterialButton continueButton;
    public final DatePicker datePicker;

    public ProfileDatePickerBottomSheetDialogBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton continueButton, DatePicker datePicker) {
        super(_bindingComponent, _root, 0);
        this.continueButton = continueButton;
        this.datePicker = datePicker;
    }
}
