package ua.com.wl.archetype.mvvm.view.fragment

/** What a fragment's view model is to its fragment (ComposeFragment). */
interface FragmentViewModelCallbacks
