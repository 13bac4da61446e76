package defaults

/**
 * One of the default components that AppInitializer hands out (its kinds 14-18); the app calls
 * no member of it.
 */
object DefaultClock
