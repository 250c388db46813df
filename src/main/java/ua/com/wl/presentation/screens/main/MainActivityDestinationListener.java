package ua.com.wl.presentation.screens.main;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Adapts navigation callbacks to the activity's handler. It keeps a strong
 * reference to the activity for as long as it stays registered.
 */
public final class MainActivityDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public MainActivityDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // All four values are forwarded unchanged, so the handler sees the same bundle the
        // controller supplied.
        this.activity.onDestinationChanged(navController, navDestination, bundle);
    }
}
