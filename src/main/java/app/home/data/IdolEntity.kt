/*
 * Gson-deserialized idol profile with status, friend flag, asset bundles and touch interactions,
 * later cleaned by sanitizeIdolEntity.
 */
package app.home.data

import com.app.yuni.network.serializer.LenientBooleanAdapter
import com.app.yuni.network.serializer.NullToEmptyStringAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * Text fields stay nullable, so they can hold null until sanitizeIdolEntity replaces them with
 * trimmed strings.
 */
data class IdolEntity(
    val id: Long = 0,
    val name: String? = "",
    val nickname: String? = "",
    val avatarUrl: String? = "",
    @JsonAdapter(NullToEmptyStringAdapter::class)
    val voiceAvartUrl: String? = "",

    val description: String? = "",
    val status: Int = 0,
    @JsonAdapter(LenientBooleanAdapter::class)
    val isFriend: Boolean = false,
    val assetBundles: List<IdolAssetBundleEntity> = emptyList(),
    val touchInteractions: List<IdolTouchInteractionEntity> = emptyList(),
)
