/*
 * Two functions build MirrorMakeGuideInfo, from banner details or from a photo, and pass the same
 * four fields in the same order: image title, image subtitle, requirement, requirement subtitle.
 */
package app.idol.model

import com.app.yuni.mirror.entity.BannerDetail
import com.app.yuni.mirror.entity.MirrorMakeGuideInfo
import com.app.yuni.mirror.entity.MirrorPhoto

// Missing banner fields become empty strings.
fun toGuideInfo(detail: BannerDetail?): MirrorMakeGuideInfo {
    return MirrorMakeGuideInfo(
        detail?.uploadImageTitle.orEmpty(),
        detail?.uploadImageSubtitle.orEmpty(),
        detail?.specialRequirement.orEmpty(),
        detail?.specialRequirementSubtitle.orEmpty()
    )
}

/**
 * Copies the photo's fields straight across, without the null handling that toGuideInfo applies.
 */
fun MirrorPhoto.photoToGuideInfo(): MirrorMakeGuideInfo {
    return MirrorMakeGuideInfo(
        uploadImageTitle,
        uploadImageSubtitle,
        specialRequirement,
        specialRequirementSubtitle
    )
}
