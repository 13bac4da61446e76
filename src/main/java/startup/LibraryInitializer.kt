package startup

import com.app.yuni.libim.ImConnectionCenter

/**
 * The logout reset that runs before the user is cleared (AppInitializer kind 13): the IM
 * connection of the signed-out user is closed.
 */
object LibraryInitializer {
    @JvmStatic
    fun init() {
        ImConnectionCenter.disconnect()
    }
}
