/*
 * Declares a ViewModel that only holds a ProfileRepo and adds no state or methods.
 */
package com.app.yuni.mine.vm

import com.app.yuni.mine.repo.ProfileRepo
import com.core.base.vm.BaseViewModel

class CancelAccountViewModel(val mRepo: ProfileRepo) : BaseViewModel()
