/*
 * Abstract binding base exposing a search text field and a RecyclerView as final fields. It
 * declares no variables and passes zero observed fields to ViewDataBinding.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSearchOffersBinding extends ViewDataBinding {
    public final AppCompatEditText searchEditText;
    public final RecyclerView recyclerView;

    public FragmentSearchOffersBinding(DataBindingComponent _bindingComponent, View _root, AppCompatEditText searchEditText, RecyclerView recyclerView) {
        // Zero local fields means no observable objects are tracked for change callbacks.
        super(_bindingComponent, _root, 0);
        this.searchEditText = searchEditText;
        this.recyclerView = recyclerView;
    }
}
