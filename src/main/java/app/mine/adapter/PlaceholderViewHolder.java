package app.mine.adapter;

import android.view.View;

/**
 * 占位ViewHolder
 */
public final class PlaceholderViewHolder extends BaseViewHolder {
    /**
     * Constructs a new instance.
     */
    public PlaceholderViewHolder(View view) {
        // Holds the add-image tile, which only gets a click listener when bound.
        super(view);
    }

}
