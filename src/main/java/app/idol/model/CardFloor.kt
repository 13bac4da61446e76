/*
 * Groups MirrorPhoto cards under one titled, typed, sortable floor, with every field defaulting to
 * zero or empty.
 */
package app.idol.model

import com.app.yuni.mirror.entity.MirrorPhoto

data class CardFloor(
    val floorId: Long = 0,
    val floorTitle: String = "",
    val floorSubtitle: String = "",
    val floorType: Int = 0,
    val sortOrder: Int = 0,
    val cards: List<MirrorPhoto> = emptyList()
)
