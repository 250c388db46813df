package ua.com.wl.dlp.core.navigation_models

import java.io.Serializable

/** The consumer being signed up, handed from one sign-up destination to the next. */
class User : Serializable
