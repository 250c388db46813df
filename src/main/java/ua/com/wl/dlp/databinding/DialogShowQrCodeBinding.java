/*
 * Abstract binding for the QR code dialog. It exposes only the image view for the code, set once
 * in the constructor.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogShowQrCodeBinding extends ViewDataBinding {
    public final AppCompatImageView qrCodeImageView;

    public DialogShowQrCodeBinding(DataBindingComponent _bindingComponent, View _root, AppCompatImageView qrCodeImageView) {
        super(_bindingComponent, _root, 0);
        this.qrCodeImageView = qrCodeImageView;
    }
}
