/*
 * Vertical container that shows reply suggestions in the text views its layout provides, one
 * suggestion per view. Those views are collected the first time init reads them, and each click
 * reports the view's current text through suggestionClickListener. showSuggestions fills the views
 * in order, hides the unused ones, and shows or hides the whole container. The view stays hidden
 * until it receives a non-empty list.
 */
package com.app.yuni.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import app.idol.chat.DialogueSuggestionEntity

import com.app.yuni.common.font.SFProBodySmallTextView
import com.app.yuni.libutil.ViewAnimExt

import app.message.binding.ReplySuggestionsViewBinding

class ReplySuggestionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        ReplySuggestionsViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only direct children of the root are scanned, in child order; nested text views and other
     * view types are ignored.
     */
    private val suggestionViews: List<SFProBodySmallTextView> by lazy {
        val root = binding.root as ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<SFProBodySmallTextView>()
    }
    @JvmField
    internal var suggestionClickListener: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        visibility = View.GONE
        // The text is read at click time, so a click reports whatever showSuggestions last put in
        // that view.
        suggestionViews.forEach { view ->
            view.setOnClickListener { suggestionClickListener?.invoke(view.text.toString()) }
        }
    }

    // 展示推荐回复，可选使用动画
    // Display suggestions, optionally animated
    fun showSuggestions(suggestions: List<DialogueSuggestionEntity>, animate: Boolean) {
        // Extra suggestions are dropped: with three views and five suggestions, only the first
        // three show; with one suggestion, the other two views get empty text and GONE.
        val displayList = suggestions.take(suggestionViews.size)
        suggestionViews.forEachIndexed { index, textView ->
            val suggestion = displayList.getOrNull(index)
            textView.text = suggestion?.text.orEmpty()
            textView.visibility = if (suggestion == null) View.GONE else View.VISIBLE
        }

        // An empty list hides the container at once, even when animate is true.
        if (displayList.isEmpty()) {
            clearAnimation()
            visibility = View.GONE
            return
        }

        // Any running animation is cleared before the container is shown again, with or without
        // the fade.
        clearAnimation()
        if (animate) {
            ViewAnimExt.fadeIn(this, 300L)
        } else {
            visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        clearAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Replaces any previous listener; the clicks wired in init read this field at click time.
     */
    fun setOnSuggestionClickListener(listener: (String) -> Unit) {
        suggestionClickListener = listener
    }
}
