/*
 * Implements a Kotlin two-argument callback taking a BindingAdapter and its RecyclerView. The
 * selection and the captured object are fixed at construction, and kind decides which type
 * captured is cast to. It registers MediaEntity with an item layout in the adapter, installs a
 * bind handler and returns Unit. If kind and the captured object's type don't match, the cast
 * throws ClassCastException when the callback is invoked.
 */
package app.filepicker.album;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yuni.filepicker.R;
import com.app.yuni.filepicker.album.BaseAlbumActivityInitSelectedRecyclerViewLambda0AddType1;
import com.app.yuni.filepicker.album.BaseAlbumActivityInitSelectedRecyclerViewLambda0AddType2;
import com.app.yuni.filepicker.album.BaseAlbumFragmentInitGridRecyclerLambda1AddType1;
import com.app.yuni.filepicker.album.BaseAlbumFragmentInitGridRecyclerLambda1AddType2;
import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.MultiCaseLambda;
import com.app.yuni.home.activity.LambdaHandler;

import java.lang.reflect.Modifier;

import app.media.picker.MediaPickerCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class SetupCallback implements Function2 
{
    public final int kind;
    public final MediaPickerCallback selection;
    public final Object captured;

    public SetupCallback(MediaPickerCallback selection, Object captured, int kind) {
        this.kind = kind;
        this.selection = selection;
        this.captured = captured;
    }
    
    // Registers the item layout and binding: 0 for the selected strip, otherwise for the album grid
    @Override
    public final Object invoke(Object adapterObj, Object rv) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        Object captured = this.captured;
        MediaPickerCallback selection = this.selection;
        // Kind 0 expects an AlbumPickerActivity in captured. Every other kind expects a
        // BaseMediaPickerFragment.
        switch(kind) {
            case 0: {
                AlbumPickerActivity activity = (AlbumPickerActivity)captured;
                com.drake.brv.BindingAdapter adapter = (com.drake.brv.BindingAdapter)adapterObj;
                RecyclerView recyclerView = (RecyclerView)rv;
                int flags = AlbumPickerActivity.INITIAL_INDEX;
                int layoutId = R.layout.file_picker_item_rv_album_selected;
                // Interface types are registered in the adapter's interface pool and concrete
                // classes in its type pool. Either way, the MediaEntity type is mapped to a
                // factory that holds the layout id.
                if (Modifier.isInterface(MediaEntity.class.getModifiers())) {
                    adapter.getInterfacePool().put(Reflection.typeOf(MediaEntity.class), new BaseAlbumActivityInitSelectedRecyclerViewLambda0AddType1(layoutId));
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(MediaEntity.class), new BaseAlbumActivityInitSelectedRecyclerViewLambda0AddType2(layoutId));
                }

                // The strip's bind handler is built with the shared selection and the host
                // activity.
                adapter.onBind(new MultiCaseLambda(20, selection, activity));
                // Unit is the return value the Kotlin Function2 contract expects from a lambda
                // with no result.
                return result;
            }
            default: {
                BaseMediaPickerFragment fragment = (BaseMediaPickerFragment)captured;
                com.drake.brv.BindingAdapter adapter = (com.drake.brv.BindingAdapter)adapterObj;
                RecyclerView recyclerView = (RecyclerView)rv;
                int layoutId = R.layout.file_picker_item_rv_album;
                // Same interface-or-class choice as the strip branch, but with the album grid
                // layout.
                if (Modifier.isInterface(MediaEntity.class.getModifiers())) {
                    adapter.getInterfacePool().put(Reflection.typeOf(MediaEntity.class), new BaseAlbumFragmentInitGridRecyclerLambda1AddType1(layoutId));
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(MediaEntity.class), new BaseAlbumFragmentInitGridRecyclerLambda1AddType2(layoutId));
                }

                // Unlike the strip's handler, the grid's bind handler also receives the adapter
                // itself, together with the selection and the fragment.
                adapter.onBind(new LambdaHandler(selection, adapter, fragment, 8));
                return result;
            }
        }
    }
}
