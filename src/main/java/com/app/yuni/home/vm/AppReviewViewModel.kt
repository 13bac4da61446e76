/*
 * Holds an AppReviewRepo for its screen and adds nothing to BaseViewModel.
 */
package com.app.yuni.home.vm

import com.app.yuni.home.repo.AppReviewRepo
import com.core.base.vm.BaseViewModel

class AppReviewViewModel(
    @JvmField val mRepo: AppReviewRepo,
) : BaseViewModel()
