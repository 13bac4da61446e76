/*
 * Handles the outcome of loading the pictorial-book list for its activity. Kind 0 takes an error
 * message and logs it. Any other kind takes the loaded list, logs its size and replaces the
 * adapter contents. Both branches finish the refresh layout, so the pull-to-refresh indicator
 * stops whether the load succeeds or fails.
 */
package app.base.activity;

import app.gallery.adapter.ImageAdapter;
import app.mirror.binding.PictorialBookBinding2;
import kotlin.jvm.functions.Function1;

import com.app.yuni.mirror.activity.MirrorPictorialBookActivity;
import com.core.base.ktx.AppLogger;

import java.util.List;

public final class PictorialBookLoadCallback implements Function1 {
    public final int kind;
    public final MirrorPictorialBookActivity activity;

    public PictorialBookLoadCallback(MirrorPictorialBookActivity mirrorPictorialBookActivity, int kind) {
        this.kind = kind;
        this.activity = mirrorPictorialBookActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MirrorPictorialBookActivity mirrorPictorialBookActivity = this.activity;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                String message = (String) obj;
                StringBuilder builder = new StringBuilder("获取写真馆明星图册列表失败: ");
                // A null message is logged as an empty suffix rather than as the text "null".
                if (message == null) {
                    message = "";
                }
                builder.append(message);
                AppLogger.debug(mirrorPictorialBookActivity, builder.toString());
                ((PictorialBookBinding2) mirrorPictorialBookActivity.getBinding()).refreshLayout.finishRefresh();
                return unit;
            default:
                List list = (List) obj;
                AppLogger.debug(mirrorPictorialBookActivity, "获取写真馆明星图册列表成功，count=" + list.size());
                ((ImageAdapter) mirrorPictorialBookActivity.getPhotoAdapter()).submitList(list);
                ((PictorialBookBinding2) mirrorPictorialBookActivity.getBinding()).refreshLayout.finishRefresh();
                return unit;
        }
    }
}
