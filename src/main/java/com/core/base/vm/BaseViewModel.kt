package com.core.base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models. The base screens observe [stateLiveData] (STATE_COMPLETE hides
 * the loading indicator, any other value shows it) and [messageLiveData] (a message to show).
 */
abstract class BaseViewModel : ViewModel() {

    /** The load state; the screens read STATE_COMPLETE as "done loading". */
    val stateLiveData = MutableLiveData<Int>()

    /** A message for the screen to show. */
    val messageLiveData = MutableLiveData<String>()

    companion object {
        /** Loading finished: the screen hides its loading indicator. */
        const val STATE_COMPLETE = 1
    }
}
