/*
 * Holds typed references to the views of the chat input layout so callers do not repeat ID
 * lookups. A caller either inflates the layout through one of the two inflate overloads, which
 * both end in bind, or passes an already inflated view straight to bind. bind resolves seven
 * required children by ID in a fixed order and throws on the first one missing. It then hands
 * them, with the root, to the private constructor, and the root fills both rootView and
 * baseCompatToolbar.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;
import com.app.yuni.message.view.ConversationInputEditText;
import com.app.yuni.widget.ChatActionButton;
import com.app.yuni.widget.VoiceRecordButton;

/**
 * message_include_input.xml 的视图绑定类。
 */
public final class ChatInputBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the very same ConstraintLayout object as rootView. Changing its padding,
     * background or visibility therefore affects the whole inflated layout, not a nested bar.
     */
    @NonNull
    public final ConstraintLayout baseCompatToolbar;

    @NonNull
    public final ChatActionButton btnCall;

    @NonNull
    public final VoiceRecordButton btnVoiceRecord;

    @NonNull
    public final ConstraintLayout clInput;

    @NonNull
    public final ConversationInputEditText etInput;

    @NonNull
    public final AppCompatImageView ivEmoji;

    @NonNull
    public final AppCompatImageView ivMic;

    @NonNull
    public final AppCompatImageView ivPhoto;

    /**
     * Private, so an instance can only come from bind, which has already checked that every
     * argument is non-null.
     */
    private ChatInputBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout baseCompatToolbar,
            @NonNull ChatActionButton btnCall,
            @NonNull VoiceRecordButton btnVoiceRecord,
            @NonNull ConstraintLayout clInput,
            @NonNull ConversationInputEditText etInput,
            @NonNull AppCompatImageView ivEmoji,
            @NonNull AppCompatImageView ivMic,
            @NonNull AppCompatImageView ivPhoto
    ) {
        this.rootView = rootView;
        this.baseCompatToolbar = baseCompatToolbar;
        this.btnCall = btnCall;
        this.btnVoiceRecord = btnVoiceRecord;
        this.clInput = clInput;
        this.etInput = etInput;
        this.ivEmoji = ivEmoji;
        this.ivMic = ivMic;
        this.ivPhoto = ivPhoto;
    }

    @NonNull
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned view is unattached and
        // has no container to build its LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build
        // LayoutParams. The view is attached separately in the branch below.
        View root = inflater.inflate(R.layout.message_include_input, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        // bind runs after addView, so if a required child is missing, the exception leaves the new
        // view already added to parent.
        return bind(root);
    }

    @NonNull
    public static ChatInputBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-ID check.
        ConstraintLayout root = (ConstraintLayout) rootView;

        ChatActionButton btnCall;
        VoiceRecordButton btnVoiceRecord;
        ConstraintLayout clInput;
        ConversationInputEditText etInput;
        AppCompatImageView ivEmoji;
        AppCompatImageView ivMic;
        AppCompatImageView ivPhoto;

        // Each lookup below follows one pattern: find the view by ID under the root, cast it to
        // the declared type, and throw NullPointerException with the resource name
        // (package:type/entry from getResourceName) if it is absent. The order decides which
        // missing view is reported first.
        int idBtnCall = R.id.btn_call;
        // The cast is unchecked, so a different view class declared under btn_call in XML throws
        // ClassCastException instead of the missing-view error.
        btnCall = (ChatActionButton) ViewBindings.findChildViewById(rootView, idBtnCall);
        if (btnCall == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idBtnCall));
        }

        int idBtnVoiceRecord = R.id.btn_voice_record;
        btnVoiceRecord = (VoiceRecordButton) ViewBindings.findChildViewById(rootView, idBtnVoiceRecord);
        if (btnVoiceRecord == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idBtnVoiceRecord));
        }

        int idClInput = R.id.cl_input;
        clInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, idClInput);
        if (clInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idClInput));
        }

        int idEtInput = R.id.et_input;
        etInput = (ConversationInputEditText) ViewBindings.findChildViewById(rootView, idEtInput);
        if (etInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idEtInput));
        }

        int idIvEmoji = R.id.iv_emoji;
        ivEmoji = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idIvEmoji);
        if (ivEmoji == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idIvEmoji));
        }

        int idIvMic = R.id.iv_mic;
        ivMic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idIvMic);
        if (ivMic == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idIvMic));
        }

        int idIvPhoto = R.id.iv_photo;
        ivPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idIvPhoto);
        if (ivPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idIvPhoto));
        }

        // 根布局同时作为 baseCompatToolbar
        return new ChatInputBinding(root, root, btnCall, btnVoiceRecord, clInput, etInput, ivEmoji, ivMic, ivPhoto);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the object given to bind, the view a caller attaches to a window or parent.
        return rootView;
    }
}
