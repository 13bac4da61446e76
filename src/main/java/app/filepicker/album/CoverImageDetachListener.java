/*
 * When a row leaves the window, it calls ImageLoader.clear on that row's iv_cover_image view, if
 * the row has one. Attaching a row does nothing.
 */
package app.filepicker.album;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ImageLoader;
import com.app.yuni.filepicker.R;

public final class CoverImageDetachListener implements RecyclerView.OnChildAttachStateChangeListener
{
    public void onChildViewAttachedToWindow(View view) {
        // Nothing to do on attach
    }

    public void onChildViewDetachedFromWindow(View view) {
        ImageView cover = (ImageView)view.findViewById(R.id.iv_cover_image);
        if (cover != null) {
            ImageLoader.clear(cover);
        }
    }
}
