@file:JvmName("LiveDataObserve")

package com.app.yuni.home.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * The home screens' `observe(liveData) { value -> }`: hands each value of [data] to [block] while
 * this owner is at least started.
 */
fun <T> LifecycleOwner.observe(data: LiveData<T>, block: (T) -> Unit) {
    data.observe(this) { block(it) }
}

/** A fragment observes with its view's lifecycle, so observers end with the view. */
fun <T> Fragment.observe(data: LiveData<T>, block: (T) -> Unit) {
    data.observe(viewLifecycleOwner) { block(it) }
}
