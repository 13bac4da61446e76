/*
 * Describes one downloadable asset bundle of an idol: version, URLs, hash, size and type.
 */
package app.home.data

data class IdolAssetBundleEntity(
    val id: Long = 0,
    val idolId: Long = 0,
    val version: Int = 0,
    val bundleUrl: String = "",
    val imageUrl: String = "",
    val bundleHash: String = "",
    val sizeBytes: Long = 0,
    val type: Int = 0,
)
