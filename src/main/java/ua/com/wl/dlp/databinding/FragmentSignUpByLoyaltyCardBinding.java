/*
 * Abstract binding base that exposes a card-number TextInputEditText and a MaterialButton as final
 * fields. It has no variables and registers zero observed fields with ViewDataBinding.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentSignUpByLoyaltyCardBinding extends ViewDataBinding {
    public final TextInputEditText cardNumberEditText;
    public final MaterialButton continueButton;

    public FragmentSignUpByLoyaltyCardBinding(DataBindingComponent _bindingComponent, View _root, TextInputEditText cardNumberEditText, MaterialButton continueButton) {
        // Zero observed fields, so onFieldChange in a subclass has nothing to react to.
        super(_bindingComponent, _root, 0);
        this.cardNumberEditText = cardNumberEditText;
        this.continueButton = continueButton;
    }
}
