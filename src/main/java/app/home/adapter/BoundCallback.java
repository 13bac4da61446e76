package app.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.media3.common.t0_2;

import app.home.data.HomeIdolFlashPageUiModel;

import com.google.common.collect.ImmutableList;

import io.rong.imlib.thread.IAction;
import io.rong.imlib.url.StaticConfigManager;

import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

/**
 * Holds three bound arguments and uses them for whichever callback interface is invoked.
 */
public final class BoundCallback implements PAGFile.LoadListener, IAction, m1.l_2 {
    /**
     * The meaning of these fields depends on which interface method runs. Each method casts them
     * to its own types, so mismatched arguments throw ClassCastException.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public BoundCallback(Object target, Object arg1, Object arg2) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Builds one m1.k_2 per index below group.a. support must have at least that many entries.
     */
    @Override
    public List a(int index, t0_2 group, int[] support) {
        m1.i_2 parameters = (m1.i_2) this.target;
        String firstText = (String) this.arg1;
        String secondText = (String) this.arg2;
        rc.i_2 builder = ImmutableList.l();
        for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
            builder.a(new m1.k_2(index, group, trackIndex, parameters, support[trackIndex], firstText, secondText));
        }
        return builder.f();
    }

    @Override
    public void action() {
        StaticConfigManager.b((StaticConfigManager) this.target, (Context) this.arg1, (String) this.arg2);
    }

    @Override
    public void onLoad(PAGFile pag) {
        View view = (PAGImageView) this.target;
        FlashItemViewHolder holder = (FlashItemViewHolder) this.arg1;
        HomeIdolFlashPageUiModel item = (HomeIdolFlashPageUiModel) this.arg2;
        // View.post queues the work on the view's message queue rather than running it inside this
        // load callback.
        view.post(new androidx.fragment.app.d_2(holder, item, pag, 7));
    }
}
