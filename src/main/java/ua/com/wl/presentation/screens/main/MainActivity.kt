/*
 * Sets up the main activity: binds the layout, gets MainActivityVM through the app's factory,
 * wires the bottom navigation to the nav host's controller, then routes a launch notification and
 * reacts to the view model's city request. setupBottomNavigationView publishes the controller as
 * liveNavController, which NotificationRouter observes and afterwards clears the observers of. Tab
 * taps and navigate both end in the same item-selected listener, and onDestinationChanged shows or
 * hides the bar for each destination.
 */
package ua.com.wl.presentation.screens.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import io.uployal.express.R
import ua.com.wl.App
import ua.com.wl.databinding.ActivityMainBinding
import ua.com.wl.presentation.Navigable

/**
 * The launcher activity: hosts the app's navigation under the bottom navigation, routes the
 * notification it was started with, and opens the city choice when the view model asks for it.
 */
class MainActivity : AppCompatActivity(), Navigable {

    /**
     * Null until setupBottomNavigationView runs; it is not replaced after that.
     */
    var liveNavController: LiveData<NavController>? = null
        private set

    lateinit var binding: ActivityMainBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // A fresh start passes an empty Bundle, a recreation the saved state.
        val factory = (application as App).component.viewModelFactories.extraAssistedStatelessFactory(savedInstanceState ?: Bundle())
        val viewModel = ViewModelProvider(this, factory)[MainActivityVM::class.java]
        binding.viewModel = viewModel
        // Must run before the notification routing below: until it sets liveNavController, the
        // safe call there would skip observe and the notification would open nothing.
        setupBottomNavigationView()

        // Routes the notification on a fresh start only, not again when the activity is recreated.
        if (savedInstanceState == null) liveNavController?.observe(
            this,
            NotificationRouter(
                intent.getStringExtra("type"),
                intent.extras,
                intent.getStringExtra("click_action"),
                liveNavController!!,
                this
            )
        )
        // requireCity is LiveData, so this observer stops with the activity's lifecycle.
        viewModel.requireCity.observe(this, RequireCityObserver(this))
    }

    private fun setupBottomNavigationView() {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = host.navController
        navController.addOnDestinationChangedListener(MainActivityDestinationListener(this))
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            // The city screen swaps in the shops graph, which holds no tabs: the main graph comes back first.
            if (navController.graph.findNode(item.itemId) == null) navController.setGraph(R.navigation.nav_graph_main)
            // Tapping the tab already shown does nothing, which keeps its back stack as it is.
            if (navController.currentDestination?.id != item.itemId) {
                // Single top and pop up to the start destination, not inclusive: from start, A,
                // A's detail, tapping B leaves start, B.
                val options = NavOptions.Builder().setLaunchSingleTop(true)
                    .setPopUpTo(navController.graph.startDestinationId, false).build()
                navController.navigate(item.itemId, null, options)
            }
            // Returning true lets the bar mark the tapped item as selected.
            true
        }
        // Created holding the controller, so an observer gets it as soon as its owner is started.
        liveNavController = MutableLiveData(navController)
    }

    /** The bottom navigation shows on its own tabs only, with the current tab checked. */
    fun onDestinationChanged(navController: NavController, destination: NavDestination, arguments: Bundle?) {
        // A destination inside a nested graph whose id is a menu item counts as that tab.
        val tab = binding.bottomNavigationView.menu.findItem(destination.id)
            ?: destination.parent?.let { binding.bottomNavigationView.menu.findItem(it.id) }
        tab?.isChecked = true
        // Hides the whole bottom coordinator layout off the tabs, not only the bar.
        binding.bottomCoordinatorLayout.visibility = if (tab != null) View.VISIBLE else View.GONE
    }

    override fun navigate(id: Int, addToBackStack: Boolean) {
        // Setting selectedItemId goes through the item-selected listener above, so it follows the
        // same graph and back-stack rules as a tap.
        binding.bottomNavigationView.selectedItemId = id
    }
}
