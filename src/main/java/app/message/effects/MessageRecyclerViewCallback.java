/*
 * Built with a MessageRecyclerView and a kind; each invoke forwards its argument to one of the
 * view's listener fields and always returns Unit. Kinds 0 and 1 expect a UiMessage and other kinds
 * expect a String. An argument of the wrong type fails at the cast with ClassCastException.
 */
package app.message.effects;

import com.app.yuni.message.entity.UiMessage;
import com.app.yuni.message.view.MessageRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 消息列表点击回调分发（重试/图片/建议内容）。
 */
public final class MessageRecyclerViewCallback implements Function1 {
    public final int kind;
    public final MessageRecyclerView view;

    public MessageRecyclerViewCallback(MessageRecyclerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MessageRecyclerView recyclerView = this.view;
        // The listener is read from the view on each call rather than captured at construction. A
        // listener replaced later is used, and a null one makes the call a no-op.
        switch (kind) {
            case 0:
                UiMessage uiMessage = (UiMessage) obj;
                int defaultFlag = MessageRecyclerView.DEFAULT_FLAG;
                Function1 resultCallback = recyclerView.retryMessageClickListener;
                if (resultCallback != null) {
                    resultCallback.invoke(uiMessage);
                }
                return unit;
            case 1:
                UiMessage uiMessage2 = (UiMessage) obj;
                int defaultFlag2 = MessageRecyclerView.DEFAULT_FLAG;
                Function1 resultCallback2 = recyclerView.imageMessageClickListener;
                if (resultCallback2 != null) {
                    resultCallback2.invoke(uiMessage2);
                }
                return unit;
            // Every kind other than 0 and 1 is treated as a suggestion click with a String
            // argument.
            default:
                String str = (String) obj;
                int defaultFlag3 = MessageRecyclerView.DEFAULT_FLAG;
                Function1 resultCallback3 = recyclerView.suggestionClickListener;
                if (resultCallback3 != null) {
                    resultCallback3.invoke(str);
                }
                return unit;
        }
    }
}
