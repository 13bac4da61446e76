/*
 * Turns an interaction's action code into preset text through a shared lookup table, exposed as
 * extension functions on the touch entity and the report params.
 */
@file:JvmName("HomeHeroInteractionPresets")

package app.home.data

import com.app.yuni.home.entity.HomeHeroInteractionPreset

const val DEFAULT_INDEX: Int = 0

private val HOME_HERO_INTERACTION_PRESET_MAP: Map<String, HomeHeroInteractionPreset> by lazy(
    LazyThreadSafetyMode.NONE
) {
    emptyMap()
}

/**
 * Whitespace around actionCode is ignored, and a missing preset or blank text returns fallback.
 */
fun IdolTouchInteractionEntity.resolveInteractionText(fallback: String): String {
    val preset = HOME_HERO_INTERACTION_PRESET_MAP[this.actionCode.trim()]
    return preset?.text.orEmpty().ifBlank { fallback }
}

fun IdolInteractionReportParams.getInteractionText(): String {
    val preset = HOME_HERO_INTERACTION_PRESET_MAP[this.actionCode.trim()]
    return preset?.text.orEmpty().ifBlank { "" }
}
