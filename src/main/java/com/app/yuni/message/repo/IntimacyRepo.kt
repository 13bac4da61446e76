package com.app.yuni.message.repo

import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.message.api.MessageApiService
import javax.inject.Inject

/**
 * 亲密度仓库：its requests are the extension functions in IntimacyRepoGet*.kt, which read
 * [mMessageApiService].
 */
class IntimacyRepo @Inject constructor() : BaseRepository() {
    @Inject
    lateinit var mMessageApiService: MessageApiService
}
