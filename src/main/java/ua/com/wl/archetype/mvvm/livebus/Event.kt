package ua.com.wl.archetype.mvvm.livebus

/** A one-shot event that a view model sends to its screen. */
abstract class Event
