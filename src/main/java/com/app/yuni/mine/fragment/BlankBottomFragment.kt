/*
 * A bottom-anchored dialog that the user can cancel. It binds the teen-mode layout to an empty
 * view model and adds no view setup, observation or dismiss handling of its own.
 */
package com.app.yuni.mine.fragment

import android.view.Gravity
import app.mine.binding.TeenModeFragmentBinding
import com.core.base.vm.EmptyViewModel

class BlankBottomFragment : HiltBaseFragmentD<TeenModeFragmentBinding, EmptyViewModel>() {
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun isDialogCancelable(): Boolean = true
    override fun initView(viewBinding: TeenModeFragmentBinding) {}
    override fun observeViewModel() {}
    fun onDismissSetup() {}
}
