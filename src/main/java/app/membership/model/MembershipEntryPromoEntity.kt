/*
 * Promotion text for a membership entry, tied to a plan code.
 */
package app.membership.model

data class MembershipEntryPromoEntity(
    val planCode: String? = null,
    val discountLabel: String? = null,
    val title: String? = null,
    val detail: String? = null
)
