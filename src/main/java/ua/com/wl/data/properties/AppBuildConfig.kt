package ua.com.wl.data.properties

/** The build's name, as the object graph provides it. */
class AppBuildConfig(val buildConfigName: String)
