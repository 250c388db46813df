/*
 * Keeps a binding's root and runs its pending bindings through a handler on the main looper.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the data binding runtime (androidx.databinding:databinding-runtime), which no
 * registry here serves: the base of the app's bindings with the members they call. A binding finds
 * its views once (mapBindings), keeps itself on its root view (setRootTag), and applies its
 * variables on the main thread after they change (requestRebind, executePendingBindings).
 */
public abstract class ViewDataBinding {
    private final View mRoot;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebind = this::executePendingBindings;
    private boolean mRebindPosted;

    /**
     * The component and localFieldCount are ignored here; the library keeps the component and
     * makes that many field observers.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this((Object) bindingComponent, root, localFieldCount);
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /**
     * The views of a layout by binding index: the root at 0, views tagged "binding_N" at N, and
     * views whose id viewsWithIds lists at that index. Public (the library has it protected) since
     * the module mappers do their bindings' constructor work themselves. No layout here includes
     * another, so includes is always null.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, 0, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, int index, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring(8));
        } else if (index != 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), -1, bindings, viewsWithIds);
            }
        }
    }

    /** Keeps this binding on its root view. Public for the module mappers, as mapBindings. */
    public void setRootTag(View view) {
        view.setTag(io.uployal.express.R.id.dataBinding, this);
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Applies the changed variables to the views now. */
    public void executePendingBindings() {
        synchronized (this) {
            mRebindPosted = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Applies the changed variables on the main thread soon, once for any number of changes. */
    protected void requestRebind() {
        synchronized (this) {
            if (mRebindPosted) {
                return;
            }
            mRebindPosted = true;
        }
        // Posts to a main-looper Handler; the library posts a Choreographer frame callback on
        // newer platforms and waits for a started lifecycle owner.
        mHandler.post(mRebind);
    }

    /** Nothing in this app listens to a binding's properties, so no one is told. */
    protected void notifyPropertyChanged(int fieldId) {
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
