/*
 * Receives the libpag callback for a finished PAG file load and hands the loaded file, together
 * with the view, token, path, key and rule captured at construction, to an
 * InteractionPagLoadRunnable.
 */
package app.home.hero;

import com.app.yuni.home.widget.HomeIdolView;
import com.app.yuni.home.widget.InteractionPagLoadRunnable;

import app.home.data.IdolTouchInteractionEntity;

import org.libpag.PAGFile;

public final class HomeIdolPagLoadListener implements PAGFile.LoadListener {
    public final String pagKey;
    public final String pagPath;
    public final IdolTouchInteractionEntity rule;
    public final long token;
    public final HomeIdolView view;

    public HomeIdolPagLoadListener(HomeIdolView view, long token, String pagPath, String pagKey, IdolTouchInteractionEntity rule) {
        this.view = view;
        this.token = token;
        this.pagPath = pagPath;
        this.pagKey = pagKey;
        this.rule = rule;
    }

    @Override // org.libpag.PAGFile.LoadListener
    public final void onLoad(PAGFile file) {
        // View.post queues the runnable on the piIdolPag view's UI thread message queue, so the
        // loaded file is handled there whichever thread delivers onLoad.
        this.view.binding.piIdolPag.post(new InteractionPagLoadRunnable(this.view, this.token, this.pagPath, this.pagKey, file, this.rule));
    }
}
