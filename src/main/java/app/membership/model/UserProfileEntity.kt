package app.membership.model

/**
 * 用户资料实体。
 */
data class UserProfileEntity(
    val userId: Long = 0L,
    val username: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val avatarUrl: String? = null,
    val profile: String? = null,
    val nickname: String? = null,
    val gender: Int = 0,
    val birthday: Long = 0L,
    val followerCount: Int = 0,
    val followingCount: Int = 0,
    val publicWorkCount: Int = 0,
    val receiveLikeCount: Int = 0,
    val vipStatus: String? = null,
    val tokenBalance: Long = 0L,
)
