/*
 * Describes one purchasable token pack with its price fields and a selection flag that defaults to
 * false.
 */
package app.membership.model

data class EnergyPackEntity(
    val id: Long? = null,
    val tokenCode: String? = null,
    val tokenName: String? = null,
    private val tokenAmount: Int? = null,
    val baseTokenAmount: Int? = null,
    val bonusTokenAmount: Int? = null,
    val firstRechargeOnly: Boolean? = null,
    val platform: String? = null,
    val price: Double? = null,
    val originalPrice: Double? = null,
    val tokenPerYuan: Double? = null,
    val unitPrice: Double? = null,
    val subscription: Boolean? = null,
    val isSelected: Boolean = false
) {
    /**
     * The raw amount is private, so reads go through here and a missing amount comes out as 0.
     */
    val tokenAmountOrZero: Int
        get() = tokenAmount ?: 0

    /**
     * Returns a changed copy and leaves this instance as it was.
     */
    fun withSelected(selected: Boolean): EnergyPackEntity {
        return copy(isSelected = selected)
    }
}
