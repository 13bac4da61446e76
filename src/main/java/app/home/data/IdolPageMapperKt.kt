/*
 * Cleans home-page and idol-page data by turning null strings and lists into empty ones. Each
 * function builds cleaned values and returns one copy of the receiver, so fields not named in that
 * copy pass through unchanged. Only URL fields are trimmed; names, nicknames and other text keep
 * their spacing.
 */
package app.home.data

import com.app.yuni.home.entity.IdolPageInfoEntity
import com.app.yuni.home.entity.IdolWorkItem

internal fun HomeFriendItemEntity.sanitizeHomeEntity(): HomeFriendItemEntity {
    val cleanIdolName = idolName.orEmpty()
    val cleanIdolNickname = idolNickname.orEmpty()
    val cleanIdolAvatarUrl = idolAvatarUrl.orEmpty().trim()
    val cleanTargetRongUserId = targetRongUserId.orEmpty()
    // A missing config or gradient stays null; when present they are rebuilt with each color made
    // null-safe, so a gradient with only startColor set yields empty center and end colors.
    val cleanConfigJson = configJson?.let { config ->
        HomeFriendConfigEntity(
            themeColor = config.themeColor.orEmpty(),
            backgroundGradient = config.backgroundGradient?.let { gradient ->
                HomeFriendBackgroundGradientEntity(
                    startColor = gradient.startColor.orEmpty(),
                    centerColor = gradient.centerColor.orEmpty(),
                    endColor = gradient.endColor.orEmpty()
                )
            }
        )
    }

    // hasFlashMessage is forced to false regardless of the incoming value, so a flash flag from
    // the source never survives this step.
    return copy(
        idolName = cleanIdolName,
        idolNickname = cleanIdolNickname,
        idolAvatarUrl = cleanIdolAvatarUrl,
        targetRongUserId = cleanTargetRongUserId,
        configJson = cleanConfigJson,
        hasFlashMessage = false
    )
}

internal fun IdolPageInfoEntity.sanitizePageInfo(): IdolPageInfoEntity {
    val cleanName = name.orEmpty()
    val cleanNickname = nickname.orEmpty()
    val cleanBirthday = birthday.orEmpty()
    val cleanAvatarUrl = avatarUrl.orEmpty().trim()
    val cleanHalfBodyImageUrl = halfBodyImageUrl.orEmpty().trim()
    val cleanChatBackgroundUrl = chatBackgroundUrl.orEmpty().trim()
    val cleanDetailBackgroundUrl = detailBackgroundUrl.orEmpty().trim()
    val cleanOccupation = occupation.orEmpty()
    val cleanMbti = mbti.orEmpty()
    val cleanZodiacSign = zodiacSign.orEmpty()
    val cleanBirthplace = birthplace.orEmpty()
    val cleanAuthorizationCertificateUrl = authorizationCertificateUrl.orEmpty().trim()
    // Null entries become empty strings instead of being dropped, so the list keeps its size and
    // positions: [" a ", null] becomes ["a", ""].
    val cleanPhotoUrls = photoUrls.orEmpty().map { url -> url.orEmpty().trim() }
    val cleanIntroduction = introduction.orEmpty()
    // Each work group keeps its other fields via copy, while every work item inside it is rebuilt
    // with a trimmed cover URL and null-safe text and tags.
    val cleanWorks = works.orEmpty().map { group ->
        group.copy(
            workDetail = group.workDetail.orEmpty().map { work ->
                IdolWorkItem(
                    coverUrl = work.coverUrl.orEmpty().trim(),
                    title = work.title.orEmpty(),
                    subtitle = work.subtitle.orEmpty(),
                    detail = work.detail.orEmpty(),
                    tags = work.tags.orEmpty().map { tag -> tag.orEmpty() }
                )
            }
        )
    }
    val cleanDescription = description.orEmpty()

    return copy(
        name = cleanName,
        nickname = cleanNickname,
        birthday = cleanBirthday,
        avatarUrl = cleanAvatarUrl,
        halfBodyImageUrl = cleanHalfBodyImageUrl,
        chatBackgroundUrl = cleanChatBackgroundUrl,
        detailBackgroundUrl = cleanDetailBackgroundUrl,
        occupation = cleanOccupation,
        mbti = cleanMbti,
        zodiacSign = cleanZodiacSign,
        birthplace = cleanBirthplace,
        authorizationCertificateUrl = cleanAuthorizationCertificateUrl,
        photoUrls = cleanPhotoUrls,
        introduction = cleanIntroduction,
        works = cleanWorks,
        description = cleanDescription
    )
}
