/*
 * Value object that pairs a score with the text view showing it, with equals, hashCode and
 * toString over both fields.
 */
package com.app.yuni.home.fragment;

import android.widget.TextView;

import com.app.yuni.common.font.KKSJTextView;

import java.util.Objects;

public final class ScoreItem {
    public final TextView labelView;
    public final int score;

    public ScoreItem(int score, KKSJTextView labelView) {
        this.score = score;
        this.labelView = labelView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoreItem)) {
            return false;
        }
        ScoreItem scoreItem = (ScoreItem) obj;
        // Views compare with Objects.equals, which is identity for a View. Two items with the same
        // score but different views are therefore unequal.
        if (this.score != scoreItem.score || !Objects.equals(this.labelView, scoreItem.labelView)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is labelView.hashCode() + 31 * score, so labelView must be non-null here,
        // although equals tolerates null.
        return this.labelView.hashCode() + (Integer.hashCode(this.score) * 31);
    }

    @Override
    public final String toString() {
        return "ScoreItem(score=" + this.score + ", labelView=" + this.labelView + ")";
    }
}
