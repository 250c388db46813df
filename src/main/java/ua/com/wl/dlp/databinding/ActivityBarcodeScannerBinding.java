/*
 * Abstract binding for the barcode scanner screen. Its scanner view, flash and close buttons and
 * container are final fields, set once in the constructor. It declares no observable fields and
 * passes 0 as the local field count.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ActivityBarcodeScannerBinding extends ViewDataBinding {
    public final DecoratedBarcodeView barcodeView;
    public final AppCompatImageButton flashButton;
    public final AppCompatImageButton closeButton;
    public final FrameLayout container;

    public ActivityBarcodeScannerBinding(DataBindingComponent _bindingComponent, View _root, DecoratedBarcodeView barcodeView, AppCompatImageButton flashButton, AppCompatImageButton closeButton, FrameLayout container) {
        super(_bindingComponent, _root, 0);
        this.barcodeView = barcodeView;
        this.flashButton = flashButton;
        this.closeButton = closeButton;
        this.container = container;
    }
}
