// Stand-in for GoRouter (com.wyjson.router, served by no registry): the global fallback for a path
// that no route matches. The app only names the type; this stand-in keeps no service registry, so
// nothing calls it (a lost path goes to GoCallback.onLost and the log).
package com.wyjson.router.interfaces

import android.content.Context
import com.wyjson.router.model.Card

interface IDegradeService {
    fun init()

    fun onLost(context: Context, card: Card)
}
