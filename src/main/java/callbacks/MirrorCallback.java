package callbacks;

import com.app.yuni.libutil.ToastUtil;
import com.core.base.event.MessageEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the gallery preview (MirrorGalleryPreviewActivity) that need no screen. Kind 2 shows
 * a failed remake's message as a toast; kind 3 takes the remade work's id and, when positive, posts
 * MirrorStartMakeProgress with it under "workId" so the mirror tab follows its progress; kind 4
 * (some save permissions granted, not all) does nothing, the denial callback handles it.
 */
public final class MirrorCallback implements Function1 {
    public final int kind;

    public MirrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 2:
                if (obj != null) {
                    ToastUtil.showToast((String) obj);
                }
                return Unit.INSTANCE;
            case 3:
                long workId = ((Number) obj).longValue();
                if (workId > 0L) {
                    MessageEvent payload = new MessageEvent(MessageEvent.MessageType.MirrorStartMakeProgress);
                    payload.extras.putLong("workId", workId);
                    org.greenrobot.eventbus.EventBus.getDefault().post(payload);
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
