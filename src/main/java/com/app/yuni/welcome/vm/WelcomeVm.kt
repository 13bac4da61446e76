/*
 * A BaseViewModel that only holds the WelcomeRepo passed to its constructor.
 */
package com.app.yuni.welcome.vm

import com.app.yuni.welcome.repo.WelcomeRepo
import com.core.base.vm.BaseViewModel

class WelcomeVm(
    val mRepo: WelcomeRepo
) : BaseViewModel()
