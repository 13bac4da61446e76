package com.app.yuni.home.fragment

import com.app.yuni.libim.HomeFlashAction
import com.app.yuni.libim.HomeFlashImEvent
import com.core.base.ktx.AppLogger
import controller.HomeFriendHeaderController
import kotlinx.coroutines.flow.FlowCollector

/** Told by the idol view when a touch interaction starts (true) and ends (false). */
class HomeFragmentAssetActionListener(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(interacting: Boolean) {
        AppLogger.d(fragment, "HomeFragment idol interaction ${if (interacting) "start" else "end"}, idolId=${fragment.selectedIdolId}")
    }
}

/** Scroll steps of the content: scrolling up folds the friend header. */
class HomeFragmentHeaderInterceptor(private val controller: HomeFriendHeaderController) : (Int) -> Boolean {
    override fun invoke(dy: Int): Boolean = controller.collapseOnScroll(dy)
}

/** Reaching the bottom of the content folds the friend header as well. */
class HomeFragmentScrollStateListener(private val controller: HomeFriendHeaderController) : (Boolean) -> Unit {
    override fun invoke(atBottom: Boolean) {
        if (atBottom) controller.collapseOnScroll(1)
    }
}

/**
 * Home flash events from IM: UPSERT keeps the event for its idol and marks the idol's tab,
 * REMOVE drops both.
 */
class HomeFlashEventCollector(private val fragment: HomeFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val event = value as? HomeFlashImEvent ?: return
        if (event.action == HomeFlashAction.REMOVE) {
            fragment.flashPayloadMap.remove(event.idolId)
            fragment.highlightedIdolIds.remove(event.idolId)
            fragment.updateIdolFlash(event.idolId, hasFlash = false)
            return
        }
        fragment.flashPayloadMap[event.idolId] = event
        fragment.highlightedIdolIds.add(event.idolId)
        fragment.updateIdolFlash(event.idolId, hasFlash = true)
    }
}
