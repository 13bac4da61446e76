package effects

/**
 * One colour blob of the voice-record overlay: its centre and radius as fractions of the view
 * width/height, its colour (ARGB), the phase it starts its drift at and how far it drifts, as a
 * fraction of the width.
 */
data class BlobConfig(
    val cxFraction: Float,
    val cyFraction: Float,
    val baseRadiusFraction: Float,
    val color: Int,
    val startPhase: Float,
    val driftFraction: Float,
)
