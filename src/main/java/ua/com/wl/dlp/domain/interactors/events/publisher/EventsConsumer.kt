package ua.com.wl.dlp.domain.interactors.events.publisher

/** Marks an interactor that delivers events of type E to its consumers. */
interface EventsConsumer<E>
