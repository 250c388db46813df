package ua.com.wl.core.di.dagger

/** A fragment whose @Inject fields the object graph fills when it attaches. */
@Target(AnnotationTarget.CLASS)
annotation class Injectable
