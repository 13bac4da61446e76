/*
 * Produces a cleaned copy of an idol in which its five text fields and the URLs and hash of each
 * asset bundle are trimmed and non-null, and the listed touch-interaction strings are trimmed as
 * well. The id, status and isFriend values pass through the final copy unchanged.
 */
package app.home.data

internal fun IdolEntity.sanitizeIdolEntity(): IdolEntity {
    // Trimmed first because the voice URL falls back to it: avatarUrl " a.png " with voiceAvartUrl
    // null gives "a.png" for both.
    val cleanAvatarUrl = avatarUrl.orEmpty().trim()
    // A blank voice avatar falls back to the regular avatar
    val cleanVoiceUrl = voiceAvartUrl.orEmpty().trim().ifBlank { cleanAvatarUrl }
    val cleanName = name.orEmpty().trim()
    val cleanNickname = nickname.orEmpty().trim()
    val cleanDescription = description.orEmpty().trim()
    // Bundles keep their order and count; only the three string fields change.
    val cleanAssetBundles = assetBundles.orEmpty().map { assetBundle ->
        assetBundle.copy(
            bundleUrl = assetBundle.bundleUrl.orEmpty().trim(),
            imageUrl = assetBundle.imageUrl.orEmpty().trim(),
            bundleHash = assetBundle.bundleHash.orEmpty().trim()
        )
    }
    val cleanTouchInteractions = touchInteractions.orEmpty().map { interaction ->
        interaction.copy(
            triggerType = interaction.triggerType.orEmpty().trim(),
            interactionName = interaction.interactionName.orEmpty().trim(),
            actionCode = interaction.actionCode.orEmpty().trim(),
            touchAreaCode = interaction.touchAreaCode.orEmpty().trim(),
            gestureCode = interaction.gestureCode.orEmpty().trim(),
            resourceUrl = interaction.resourceUrl.orEmpty().trim(),
            conditions = interaction.conditions.orEmpty()
        )
    }
    return copy(
        name = cleanName,
        nickname = cleanNickname,
        avatarUrl = cleanAvatarUrl,
        voiceAvartUrl = cleanVoiceUrl,
        description = cleanDescription,
        assetBundles = cleanAssetBundles,
        touchInteractions = cleanTouchInteractions
    )
}
