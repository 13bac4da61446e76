/*
 * Forwards login credentials, a one-click token and the channel to LoginRepo, then converts the
 * returned Flow into LiveData with asLiveData.
 */
package com.app.yuni.mine.vm

import androidx.lifecycle.asLiveData
import com.app.yuni.mine.repo.LoginRepo
import com.core.base.vm.BaseViewModel

class LoginViewModel(val mRepo: LoginRepo) : BaseViewModel() {

    fun login(identifier: String = "", secret: String = "", oneClickToken: String = "", channel: String, callback: ((Any?) -> Unit)?) = mRepo.login(identifier, secret, oneClickToken, channel, callback).asLiveData()
}
