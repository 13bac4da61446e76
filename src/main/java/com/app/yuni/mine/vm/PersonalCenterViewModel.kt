/*
 * Declares a ViewModel that holds a ProfileRepo and a VipRepo, with no logic of its own.
 */
package com.app.yuni.mine.vm

import com.app.yuni.mine.repo.ProfileRepo
import com.app.yuni.mine.repo.VipRepo
import com.core.base.vm.BaseViewModel

class PersonalCenterViewModel(val mRepo: ProfileRepo, val mVipRepo: VipRepo) : BaseViewModel()
