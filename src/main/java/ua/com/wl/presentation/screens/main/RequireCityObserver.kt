/*
 * Handles a RequireCity event by switching the activity's navigation controller to the nested
 * shops graph and then opening the city destination with fixed arguments.
 */
package ua.com.wl.presentation.screens.main

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import io.uployal.express.R

class RequireCityObserver(val activity: MainActivity) : Observer<MainEvent.RequireCity> {

  override fun onChanged(value: MainEvent.RequireCity) {
    activity.run {
      // The graph is set before navigating so that the city destination is looked up in the newly
      // set graph; a null controller or value skips both calls.
      liveNavController?.value?.setGraph(R.navigation.nav_nested_graph_shops)
      liveNavController?.value
        ?.navigate(
          R.id.city,
          bundleOf(
            "nav_back_supported" to false,
            "only_update" to true,
            "only_select_city" to false,
            "screen" to "home"
          ),
          null
        )
    }
  }

}
