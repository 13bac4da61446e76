package config

/**
 * Settings handed to the home hero's touch handler (HomeIdolTouchHandler.config). The build's
 * members were not recovered and no caller reads one.
 */
class PerformanceConfig
