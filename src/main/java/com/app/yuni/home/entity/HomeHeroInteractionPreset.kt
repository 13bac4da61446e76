package com.app.yuni.home.entity

/**
 * The home hero's interaction presets: an action code ([key]) and the text shown for it. The
 * build's constants were not recovered, so the table is empty and every lookup falls back
 * (HomeHeroInteractionPresets builds its map from [values]).
 */
enum class HomeHeroInteractionPreset(val key: String, val text: String)
