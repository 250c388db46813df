/*
 * Abstract binding for a bottom sheet holding a continue button, a NumberPicker for the date and a
 * TimePicker. The generated subclass passes the inflated views in, and the 0 means the layout has
 * no observed fields.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OrderingDateTimeBottomSheetDialogBinding extends ViewDataBinding {
    public final MaterialButton continueButton;
    /**
     * datePicker is a NumberPicker, not a DatePicker, so it holds a single int value.
     */
    public final NumberPicker datePicker;
    public final TimePicker timePicker;

    public OrderingDateTimeBottomSheetDialogBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton continueButton, NumberPicker datePicker, TimePicker timePicker) {
        super(_bindingComponent, _root, 0);
        this.continueButton = continueButton;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }
}
