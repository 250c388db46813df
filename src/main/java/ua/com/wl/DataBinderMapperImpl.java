/*
 * Maps data-binding layout ids and tags to binding classes. The static tables translate the
 * resource id of activity_main to the internal key 1, and the tag "layout/activity_main_0" back to
 * that resource id. getDataBinder(View, int) uses the first table, checks the root's tag and
 * builds an ActivityMainBindingImpl from the mapped views. collectDependencies names the other
 * mappers whose layouts are resolved together with these.
 */
package ua.com.wl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.com.wl.databinding.ActivityMainBindingImpl;
import ua.com.wl.presentation.views.custom.CurvedBottomNavigationView;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource layout id to its internal key. A missing id reads as 0 from SparseIntArray,
     * and getDataBinder treats 0 as a layout it does not handle.
     */
    public static final SparseIntArray layoutIds;

    public static class InnerLayoutIdLookup {
        /**
         * Maps a layout tag to its resource id for getLayoutId; it holds one entry.
         */
        public static final HashMap layoutIdsByTag;

        static {
            layoutIdsByTag = new HashMap(1);
            layoutIdsByTag.put("layout/activity_main_0", io.uployal.express.R.layout.activity_main);
        }
    }

    public static class InnerBrLookup {
        // BR id to property name table; built but not kept
        static {
            SparseArray sparseArray = new SparseArray(13);
            sparseArray.put(0, "_all");
            sparseArray.put(1, "dateTime");
            sparseArray.put(2, "holder");
            sparseArray.put(3, "is12HourFormat");
            sparseArray.put(4, "item");
            sparseArray.put(5, "message");
            sparseArray.put(6, "preOrderNumber");
            sparseArray.put(7, "subTitle");
            sparseArray.put(8, "title");
            sparseArray.put(9, "uiState");
            sparseArray.put(10, "useProhibitedLocale");
            sparseArray.put(11, "viewModel");
            sparseArray.put(12, "visibility");
        }
    }

    static {
        layoutIds = new SparseIntArray(1);
        layoutIds.put(io.uployal.express.R.layout.activity_main, 1);
    }

    /**
     * The data-binding runtime also consults the base adapters mapper and the ua.com.wl.dlp
     * mapper, so bindings for layouts they know are found as well.
     */
    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ua.com.wl.dlp.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_main gives 1; any other layout id gives 0 and falls
        // through to the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A root view inflated from a binding layout carries a layout tag; a root without one
            // cannot be matched to a layout variant, so the call fails at once.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId != 1) {
                return null;
            }
            // Only the "_0" variant of activity_main is accepted; any other tag throws, with the
            // received tag in the message.
            if (!"layout/activity_main_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            // Collects 6 views from the inflated hierarchy into an array; indices 1, 4 and 5
            // become the binding's fab, bottomCoordinatorLayout and bottomNavigationView.
            Object[] mappedViews = ViewDataBinding.mapBindings(component, view, 6, null, ActivityMainBindingImpl.sViewsWithIds);
            FloatingActionButton floatingActionButton = (FloatingActionButton) mappedViews[1];
            CoordinatorLayout mainCoordinatorLayout = (CoordinatorLayout) mappedViews[2];
            FragmentContainerView fragmentContainerView = (FragmentContainerView) mappedViews[3];
            CoordinatorLayout bottomCoordinatorLayout = (CoordinatorLayout) mappedViews[4];
            CurvedBottomNavigationView curvedBottomNavigationView = (CurvedBottomNavigationView) mappedViews[5];
            ActivityMainBindingImpl activityMainBindingImpl = new ActivityMainBindingImpl(component, view, floatingActionButton, bottomCoordinatorLayout, curvedBottomNavigationView);
            // Setting every bit of the long marks all bindings dirty, so the first pass evaluates
            // everything.
            activityMainBindingImpl.mDirtyFlags = -1L;
            // Clears the tag that fab carried in the layout, and gives the ConstraintLayout at
            // index 0 a fixed string tag.
            activityMainBindingImpl.fab.setTag(null);
            ((ConstraintLayout) mappedViews[0]).setTag("main_activity_root_view");
            // Stores the binding on the view so it can be looked up from the view later;
            // invalidateAll then schedules the first evaluation.
            activityMainBindingImpl.setRootTag(view);
            activityMainBindingImpl.invalidateAll();
            return activityMainBindingImpl;
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array yields null. Otherwise, a known layout whose first view lacks a tag
        // throws, and every other path returns null.
        if (views.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // The assignment inside the condition looks the tag up only when it is non-null; a null or
        // unknown tag gives 0.
        if (tag == null || (num = (Integer) InnerLayoutIdLookup.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
