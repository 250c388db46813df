package androidx.databinding;

/**
 * Stands in for the data binding runtime, which no registry here serves. The data binding compiler
 * generates this interface for each app, with a getter for each class of binding adapters; this
 * app has none.
 */
public interface DataBindingComponent {
}
