/*
 * Packs one deferred UI action into a Runnable. The constructor fixes a selector a and two payload
 * values b and c, and run() switches on a to cast those values to the types that branch expects
 * and act on them. Several branches first check that their activity or fragment is still alive,
 * added or holding a view, and do nothing otherwise. The fields are read-only, so any state shared
 * between runs lives in the objects passed in, such as the counter in the last branch.
 */
package androidx.activity

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText

import app.activity.ResultDispatcher

import com.app.yuni.home.fragment.IdolCardFragment
import com.app.yuni.media.AudioRouteSnapshot
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.activity.VoiceCallActivity
import com.app.yuni.message.entity.SpecificMomentPollingInterruptReason
import com.app.yuni.message.fragment.ConversationFragment
import com.app.yuni.message.fragment.DraftFetchCallback
import com.app.yuni.message.fragment.NicknameDialogFragment
import com.app.yuni.message.vm.ConversationViewModel
import com.app.yuni.mirror.fragment.BannerLayoutChangeListener
import com.app.yuni.mirror.fragment.MirrorBannerDetailFragment
import com.app.yuni.widget.navigation.BottomNavigationLayout

import app.mirror.binding.PhotoDetailBinding

import kotlin.jvm.internal.Ref

/** Runs one of several captured tasks, selected by [a], on its two captured values. */
class p_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    /**
     * Each case casts b and c to the types it expects, so a mismatched pair for a throws
     * ClassCastException. Other values of a do nothing.
     */
    override fun run() {
        when (a) {
            14 -> {
                val idolPageFragment = b as IdolCardFragment
                // The toast appears only while getIdolPageInfo() is still null, and a null message
                // falls back to the built-in text. Duration 0 is Toast.LENGTH_SHORT.
                val str = c as String?
                if (idolPageFragment.getIdolPageInfo() == null) {
                    Toast.makeText(
                        idolPageFragment.requireContext(), str ?: "\u83b7\u53d6\u4e2a\u6027\u5316\u4fe1\u606f\u5931\u8d25", 0
                    ).show()
                }
            }

            15 -> {
                // Sends the activity's targetId a message made of a fixed prefix plus str2, and
                // string concatenation turns a null str2 into the text null. The send result goes
                // to a ResultDispatcher built with 10.
                val conversationActivity = b as ConversationActivity
                val str2 = c as String?
                if (!conversationActivity.isFinishing && !conversationActivity.isDestroyed) {
                    (conversationActivity.viewModel as ConversationViewModel).sendTextMessage(
                        conversationActivity.targetId, "\u6211\u53eb" + str2, { ResultDispatcher(
                            10
                        ).invoke(it) }
                    )
                }
            }

            16 -> {
                val conversationActivity = b as ConversationActivity
                val collection = c as Collection<*>?
                if (!conversationActivity.isFinishing && !conversationActivity.isDestroyed) {
                    // Typing is shown only for a non-null, non-empty collection, so null or an
                    // empty list gives false. The flag is stored before the status refresh, so
                    // that refresh runs with the new value.
                    conversationActivity.isTyping = collection != null && !collection.isEmpty()
                    conversationActivity.updateConnectionStatusUi()
                }
            }

            17 -> {
                val voiceCallActivity = b as VoiceCallActivity
                // c must be a non-null AudioRouteSnapshot, because the non-null cast throws on
                // null. The route is stored before the speaker action is refreshed, and no
                // lifecycle check is made.
                voiceCallActivity.currentRoute = c as AudioRouteSnapshot
                voiceCallActivity.refreshSpeakerAction()
            }

            18 -> {
                val callback = b as DraftFetchCallback
                val str3 = c as String?
                val fragment =
                    callback.fragmentRef.get() as ConversationFragment?
                if (fragment != null) {
                    // Reached only while fragmentRef still returns a fragment; otherwise the
                    // fetched draft is dropped.
                    val targetId = callback.targetId
                    // The draft is applied only if the fragment still has a view and still shows
                    // the conversation the fetch was made for. A different targetId discards the
                    // result, and a null draft clears the input to an empty string.
                    if (fragment.view != null && fragment.targetId == targetId) {
                        fragment.binding!!.inputPanelView.setInputText(
                            str3 ?: ""
                        )
                    }
                }
            }

            19 -> {
                val conversationFragment = b as ConversationFragment
                val str4 = c as String
                // Runs only when the view is set and isBlank(str4) is false. Polling is interrupted before the
                // state reset and the suggestion request.
                if (conversationFragment.view != null && !str4.isBlank()) {
                    conversationFragment.interruptPolling(SpecificMomentPollingInterruptReason.SEND_MESSAGE)
                    conversationFragment.resetMessageState()
                    conversationFragment.requestSuggestions(str4)
                }
            }

            20 -> {
                val nicknameDialogFragment = b as NicknameDialogFragment
                val appCompatEditText = c as AppCompatEditText
                if (nicknameDialogFragment.isAdded) {
                    val text: CharSequence? = appCompatEditText.text
                    // Moves the caret to the end of the text, or to 0 for null text. The keyboard task
                    // is then posted 250 ms later on the main looper, and none of this runs once
                    // the fragment is detached.
                    appCompatEditText.setSelection(text?.length ?: 0)
                    Handler(Looper.getMainLooper()).postDelayed(
                        Runnable {
                            androidx.core.view.SoftwareKeyboardControllerCompat(appCompatEditText).show()
                        }, 250L
                    )
                }
            }

            // Nothing happens without a drawable or when either intrinsic dimension is not
            // positive. Drawables with no intrinsic size, such as a ColorDrawable, report -1.
            22 -> {
                val photoDetailBinding = b as PhotoDetailBinding
                val mirrorBannerDetailFragment = c as MirrorBannerDetailFragment
                val drawable: Drawable? = photoDetailBinding.ivBanner.drawable
                if (drawable != null) {
                    val intrinsicWidth = drawable.intrinsicWidth
                    val intrinsicHeight = drawable.intrinsicHeight
                    if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                        val flBannerCard: View = photoDetailBinding.flBannerCard
                        // The card's width is final only after layout. Until then, or while a new
                        // layout is pending, a BannerLayoutChangeListener is registered with the
                        // same binding, fragment and dimensions instead of measuring now.
                        if (flBannerCard.isLaidOut && !flBannerCard.isLayoutRequested) {
                            // If ivBanner's params are not FrameLayout.LayoutParams, the as? cast
                            // gives null and sizing is skipped.
                            val layoutParams2 = photoDetailBinding.ivBanner.layoutParams as? FrameLayout.LayoutParams
                            if (layoutParams2 != null) {
                                // The target width is the card width less the start and end
                                // margins, raised to minimumWidth when smaller. For example, 1080
                                // - 24 - 24 = 1032 is kept against a minimum of 300, while 200
                                // would become 300.
                                val availableWidth = flBannerCard.width - layoutParams2.marginStart - layoutParams2.marginEnd
                                val minimumWidth = photoDetailBinding.ivBanner.minimumWidth
                                val pair = with(MirrorBannerDetailFragment) { mirrorBannerDetailFragment.calculateImageScale(
                                    sourceWidth = intrinsicWidth, sourceHeight = intrinsicHeight, targetWidth =
                                    if (availableWidth >= minimumWidth) availableWidth else minimumWidth,
                                    minHeight = photoDetailBinding.ivBanner.minimumHeight, maxHeight = photoDetailBinding.ivBanner.maxHeight
                                ) }
                                // calculateImageScale returns the height as the first element and
                                // the ScaleType as the second.
                                val intValue = (pair.first as Number).toInt()
                                val scaleType = pair.second as ImageView.ScaleType
                                // Params are written back only when the width is not already
                                // MATCH_PARENT (-1), the height differs or the scale type differs.
                                // Assigning layoutParams requests a new layout, so unchanged
                                // values cause no extra layout pass.
                                if (layoutParams2.width != -1 || layoutParams2.height != intValue || photoDetailBinding.ivBanner.scaleType != scaleType) {
                                    layoutParams2.width = -1
                                    layoutParams2.height = intValue
                                    photoDetailBinding.ivBanner.scaleType = scaleType
                                    photoDetailBinding.ivBanner.layoutParams = layoutParams2
                                }
                            }
                        } else {
                            flBannerCard.addOnLayoutChangeListener(
                                BannerLayoutChangeListener(
                                    photoDetailBinding, mirrorBannerDetailFragment, intrinsicWidth, intrinsicHeight
                                )
                            )
                        }
                    }
                }
            }

            26 -> {
                val intRef = b as Ref.IntRef
                val bottomNavigationLayout = c as BottomNavigationLayout
                // Counts runs that share this IntRef. Listening is switched off only on the run
                // that makes the count exactly 2, and later counts of 3, 4 and so on leave it
                // untouched.
                intRef.element = intRef.element + 1
                if (intRef.element == 2) {
                    bottomNavigationLayout.isListening = false
                }
            }

        }
    }
}
