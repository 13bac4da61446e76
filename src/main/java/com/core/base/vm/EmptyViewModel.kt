package com.core.base.vm

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * View model of screens that need none of their own. Registered with Hilt under the key
 * "com.core.base.vm.EmptyViewModel" (app/di/ActivityComponent); it also has the no-argument
 * constructor that the default factory needs.
 */
@HiltViewModel
class EmptyViewModel @Inject constructor() : BaseViewModel()
