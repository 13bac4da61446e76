/*
 * Carries the idol id sent with a banner list request.
 */
package app.idol.model

data class BannerListParams(
    val idolId: Long
)
