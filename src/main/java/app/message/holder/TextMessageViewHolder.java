/*
 * Shows a text bubble for either a plain TextMessage or a CallTextMessage, chosen by the view type
 * passed in. The constructor inflates the send-text layout for type 1 and the call-text layout for
 * any other type. bindMessage reads type 0 as a call message and any other type as plain text.
 * Both kinds are aligned to the end side.
 */
package app.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.message.R;
import com.app.yuni.message.entity.UiMessage;
import com.app.yuni.message.rong.CallTextMessage;

import app.message.list.MessageViewHolder;
import app.message.effects.MessageRecyclerViewCallback;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * 发送文本消息 / 通话文本消息ViewHolder
 * 布局：viewType 1 使用 message_text_send_message_item.xml，其他使用 message_call_text_message_item.xml
 */
public final class TextMessageViewHolder extends MessageViewHolder {
    /**
     * Kept so bindMessage can pick the branch that matches the layout chosen in the constructor.
     */
    public final int viewType;
    public final View itemView;
    public final TextView contentView;

    public TextMessageViewHolder(ViewGroup parent, MessageRecyclerViewCallback callback, int viewType) {
        super(parent, callback);
        this.viewType = viewType;
        switch (viewType) {
            case 1:
            {
            Intrinsics.checkNotNullParameter(parent, "parent");
                // Inflated without attaching, then added to the shared content frame explicitly.
                View view = LayoutInflater.from(binding.getRoot().getContext())
                        .inflate(R.layout.message_text_send_message_item, binding.flContent, false);
                this.itemView = view;
                this.contentView = (TextView) view.findViewById(R.id.tv_content);
                binding.flContent.addView(view);
                break;
            }
            default:
            {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(binding.getRoot().getContext()).inflate(R.layout.message_call_text_message_item, binding.flContent, false);
                this.itemView = view;
                this.contentView = (TextView) view.findViewById(R.id.tv_content);
                binding.flContent.addView(view);
            }
        }
    }

    @Override
    public void bindMessage(UiMessage uiMessage) {
        switch (viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(uiMessage, "uiMessage");
                MessageContent content = uiMessage.getMessage().getContent();
                CallTextMessage callTextMessage = null;
                if (content instanceof CallTextMessage)
                    callTextMessage = (CallTextMessage) content;

                // Content of another type returns without touching the views, so they keep what
                // the last bind set.
                if (callTextMessage == null) return;

                ViewGroup.LayoutParams callLayoutParams = this.itemView.getLayoutParams();
                FrameLayout.LayoutParams callParams;
                if (callLayoutParams instanceof FrameLayout.LayoutParams)
                    callParams = (FrameLayout.LayoutParams) callLayoutParams;
                else
                    callParams = null;

                if (callParams == null)
                    callParams = new FrameLayout.LayoutParams(-2, -2);


                // 8388613 is Gravity.END; the -2 in the fallback params is WRAP_CONTENT. Existing
                // FrameLayout params are reused, so other values set by the layout stay in place.
                callParams.gravity = 8388613;
                this.itemView.setLayoutParams(callParams);
                this.setContentAlignment(true);
                // The display text comes from the call payload rather than a plain content field.
                String text = callTextMessage.getPayload().toDisplayText();
                this.contentView.setText(text);
                this.bindDeliveryState(uiMessage, false);
                break;
            default:
                Intrinsics.checkNotNullParameter(uiMessage, "uiMessage");
                MessageContent textContent = uiMessage.getMessage().getContent();
                TextMessage textMessage = null;
                if (textContent instanceof TextMessage) textMessage = (TextMessage) textContent;


                if (textMessage == null) return;

                ViewGroup.LayoutParams textLayoutParams = this.itemView.getLayoutParams();
                FrameLayout.LayoutParams textParams = null;
                if (textLayoutParams instanceof FrameLayout.LayoutParams) textParams = (FrameLayout.LayoutParams) textLayoutParams;


                if (textParams == null)
                    textParams = new FrameLayout.LayoutParams(-2, -2);


                // Plain text is also end-aligned, so both branches place the bubble the same way.
                textParams.gravity = 8388613;
                this.itemView.setLayoutParams(textParams);
                this.setContentAlignment(true);
                String messageText = textMessage.getContent();
                if (messageText == null) messageText = "";

                this.contentView.setText(messageText);
                // Unlike the call branch, which passes false, this branch passes true as the
                // second flag to the shared delivery-state binding.
                this.bindDeliveryState(uiMessage, true);
        }
    }
}
