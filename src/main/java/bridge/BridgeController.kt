package bridge

/** Marks how the page's JavaScript interfaces are checked; WebActivity installs kind 1. */
class BridgeController(@JvmField val kind: Int)
