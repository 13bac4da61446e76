// Stand-in for GoRouter (com.wyjson.router, served by no registry): the result listener of one
// navigation. onFound/onLost say whether the path is registered, onArrival that the activity was
// started or the fragment made. This stand-in has no interceptors, so onInterrupt is never called.
package com.wyjson.router.callback

import com.wyjson.router.model.Card

interface GoCallback {
    fun onFound(card: Card)

    fun onLost(card: Card)

    fun onArrival(card: Card)

    fun onInterrupt(card: Card, exception: Throwable)
}
