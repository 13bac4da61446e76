package com.app.yuni.common.entity

/**
 * The signed-in user as the login answer gives it. SessionManager keeps it as JSON under
 * "user" in the session store; androidx.work.d0_2.d holds it in memory.
 */
data class UserInfoEntity(
    val userId: Long? = null,
    val username: String? = null,
    val phone: String? = null,
    val avatarUrl: String? = null,
    val accessToken: String? = null,
    val isNewUser: Boolean = false,
)
