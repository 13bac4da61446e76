/*
 * Common holder type for the feedback image list, letting that adapter cast any of its holders to
 * one type.
 */
package app.mine.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础ViewHolder
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Constructs a new instance.
     */
    public BaseViewHolder(View view) {
        super(view);
    }

}
