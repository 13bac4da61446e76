package com.app.yuni.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.home.binding.ViewIdolBinding
import app.home.data.IdolEntity
import app.home.data.IdolTouchInteractionEntity
import app.home.hero.HomeHeroMatchedInteraction
import app.home.hero.HomeIdolPagLoadListener
import app.home.hero.PagLoadCallback
import com.core.base.ktx.AppLogger
import config.PerformanceConfig
import org.libpag.PAGFile

/**
 * The idol's main visual on the home tab: one PAG view that shows the selected idol's base
 * animation (its first asset bundle) and, on a touch interaction, the interaction's animation,
 * after which it returns to the base one.
 *
 * Loads run asynchronously. Each load takes a new request id and records its key and path; a load
 * whose result arrives after another request (or after [release]) is dropped by
 * DefaultPagLoadRunnable / InteractionPagLoadRunnable. PagAnimationListener tracks whether an
 * interaction is playing, and InteractionEndRunnable switches back to the base animation.
 */
class HomeIdolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** What the PAG view shows: nothing (the placeholder), the base or an interaction animation. */
    enum class PagDisplayMode { NONE, BASE, INTERACTION }

    @JvmField
    val binding: ViewIdolBinding = ViewIdolBinding.inflate(LayoutInflater.from(context), this)

    @JvmField
    var isReleased = false

    @JvmField
    var displayMode = PagDisplayMode.NONE

    /** The selected idol; 0 when none. */
    @JvmField
    var selectedId = 0L

    @JvmField
    var selectedInfo: IdolEntity? = null

    /** Whether the base animation loops (else it plays once). */
    @JvmField
    var isBaseLooping = true

    @JvmField
    var basePagRequestId = 0L

    @JvmField
    var basePagKey: String? = null

    /** The path of the base animation being loaded or shown. */
    @JvmField
    var basePagState: String? = null

    @JvmField
    var isBasePagLoading = false

    @JvmField
    var basePagFile: PAGFile? = null

    @JvmField
    var interactionRequestId = 0L

    @JvmField
    var interactionPagKey: String? = null

    /** The path of the interaction animation being loaded. */
    @JvmField
    var interactionPagState: String? = null

    @JvmField
    var isInteractionPagLoading = false

    @JvmField
    var playingInteractionKey: String? = null

    @JvmField
    var interactionPagFile: PAGFile? = null

    @JvmField
    var isInteractionPlaying = false

    /** Set while an interaction runs; the selection then stays as it is. */
    @JvmField
    var isInteracting = false

    @JvmField
    var isSelectionLocked = false

    /** Told when an interaction starts (true) and ends (false). */
    @JvmField
    var interactionListener: ((Boolean) -> Unit)? = null

    @JvmField
    val pagListener = PagAnimationListener(this)

    /** Told when a touch gesture matched one of the idol's interactions (to report it). */
    @JvmField
    var interactionMatchedListener: ((HomeHeroMatchedInteraction) -> Unit)? = null

    /** Recognizes touch gestures on this view and plays the interaction they match. */
    @JvmField
    var interactionController: HomeIdolTouchHandler = HomeIdolTouchHandler(this, {
        interactionController.lastMatched?.let { interactionMatchedListener?.invoke(it) }
    }, PerformanceConfig())

    /** Whether the touch regions are drawn over the view (a debugging aid; off on the home tab). */
    private var touchRegionDebugEnabled = false

    fun setTouchRegionDebugEnabled(enabled: Boolean) {
        touchRegionDebugEnabled = enabled
        invalidate()
    }

    init {
        binding.piIdolPag.addListener(pagListener)
        showPlaceholder()
    }

    /**
     * Shows [idol] as the selected idol [selectedId]: loads the first non-blank asset bundle as
     * the base animation, unless that one is already loaded or loading. No bundle: the
     * placeholder.
     */
    fun bindIdol(selectedId: Long, idol: IdolEntity?) {
        if (isReleased) return
        interactionController.updateSelection(selectedId, idol)
        this.selectedId = selectedId
        selectedInfo = idol
        val path = idol?.assetBundles.orEmpty()
            .firstOrNull { it.bundleUrl.isNotBlank() }?.bundleUrl?.trim().orEmpty()
        if (idol == null || path.isBlank()) {
            basePagRequestId++
            basePagKey = null
            basePagState = null
            basePagFile = null
            isBasePagLoading = false
            showPlaceholder()
            return
        }
        val key = "${idol.id}:$path"
        if (key == basePagKey && path == basePagState && (isBasePagLoading || basePagFile != null)) return
        val requestId = ++basePagRequestId
        basePagKey = key
        basePagState = path
        basePagFile = null
        isBasePagLoading = true
        binding.piIdolPag.setPathAsync(path, PagLoadCallback(this, requestId, key, path, 1))
    }

    /**
     * Plays [interaction]'s animation once over the base one; a blank resource or a released
     * view does nothing.
     */
    fun playInteraction(interaction: IdolTouchInteractionEntity) {
        if (isReleased) return
        val path = interaction.resourceUrl.trim()
        if (path.isBlank()) return
        val key = "${interaction.idolId}:${interaction.actionCode}:$path"
        val requestId = ++interactionRequestId
        interactionPagKey = key
        interactionPagState = path
        isInteractionPagLoading = true
        applyInteractionState(true, true, true)
        binding.piIdolPag.setPathAsync(path, HomeIdolPagLoadListener(this, requestId, key, path, interaction))
    }

    /** Plays [file], [repeatCount] rounds (0: endlessly). */
    fun playPag(file: PAGFile, repeatCount: Int) {
        val pagView = binding.piIdolPag
        pagView.pause()
        pagView.setRepeatCount(repeatCount)
        // The stand-in PAG view loads by path: the path recorded for this file's request.
        pagView.setPath(if (file === interactionPagFile) interactionPagState else basePagState)
        pagView.visibility = View.VISIBLE
        pagView.play()
    }

    /** Hides the animation; the layout's background shows through. */
    fun showPlaceholder() {
        displayMode = PagDisplayMode.NONE
        binding.piIdolPag.pause()
        binding.piIdolPag.visibility = View.INVISIBLE
    }

    /**
     * Sets whether an interaction runs and whether the selection is locked meanwhile; [notify]
     * tells [interactionListener].
     */
    fun applyInteractionState(interacting: Boolean, lockSelection: Boolean, notify: Boolean) {
        isInteracting = interacting
        isSelectionLocked = lockSelection
        if (notify) interactionListener?.invoke(interacting)
    }

    /** Drops the selection and whatever is shown. */
    fun clearSelection() {
        selectedId = 0L
        selectedInfo = null
        interactionRequestId++
        isInteractionPagLoading = false
        isInteractionPlaying = false
        applyInteractionState(false, false, false)
        bindIdol(0L, null)
    }

    /** Stops listening and playing; later load results are ignored. */
    fun release() {
        if (isReleased) return
        clearSelection()
        isReleased = true
        binding.piIdolPag.removeListener(pagListener)
        AppLogger.log(this, "HomeIdolView release")
    }
}
