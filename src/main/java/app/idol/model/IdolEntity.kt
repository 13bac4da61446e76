/*
 * An idol's profile with status, a friend flag and its asset bundles, all empty by default.
 */
package app.idol.model

data class IdolEntity(
    val id: Long = 0,
    val name: String = "",
    val nickname: String = "",
    val avatarUrl: String = "",
    val description: String = "",
    val status: Int = 0,
    val isFriend: Boolean = false,
    val assetBundles: List<IdolAssetBundleEntity> = emptyList()
)
