/*
 * Describes one versioned asset bundle of an idol, with its URL, hash, byte size and type.
 */
package app.idol.model

data class IdolAssetBundleEntity(
    val id: Long = 0,
    val idolId: Long = 0,
    val version: Int = 0,
    val bundleUrl: String = "",
    val bundleHash: String = "",
    val sizeBytes: Long = 0,
    val type: Int = 0
)
