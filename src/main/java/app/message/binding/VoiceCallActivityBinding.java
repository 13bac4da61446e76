/*
 * Inflates or wraps the voice call screen layout and exposes 23 of its child views, plus a
 * ConstraintLayout root, as typed public fields. Both inflate overloads end in bind, which looks
 * each child up by id and stops at the first lookup that returns null. It then throws
 * NullPointerException naming that id; otherwise it passes every view to the private constructor.
 * Since only bind calls the constructor, every child field of an instance is non-null. Each lookup
 * result is cast to its field's type, so a view of the wrong class under an id fails too.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.common.font.SFProSubtitleMediumTextView;
import com.app.yuni.message.R;
import com.app.yuni.message.view.VoiceCallAmplitudeCircleView;
import com.app.yuni.message.view.VoiceCallWaveLoadingView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code message_voice_call_activity}.
 */
public final class VoiceCallActivityBinding implements ViewBinding {

    /**
     * The root of the hierarchy, returned by {@link #getRoot}.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each field below is assigned once, from the view bind found under the matching snake_case
     * id; for example, flNameContainer comes from R.id.fl_name_container.
     */
    @NonNull
    public final FrameLayout flNameContainer;

    @NonNull
    public final AppCompatImageView ivEndCall;

    @NonNull
    public final AppCompatImageView ivIdolAvatar;

    @NonNull
    public final AppCompatImageView ivMicAction;

    @NonNull
    public final AppCompatImageView ivSpeakerAction;

    @NonNull
    public final LinearLayout llEndCallContainer;

    @NonNull
    public final LinearLayout llMicActionContainer;

    @NonNull
    public final LinearLayout llSpeakerActionContainer;

    @NonNull
    public final LinearLayout llTalkingActions;

    @NonNull
    public final LinearLayout llTalkingStatus;

    @NonNull
    public final LinearLayout llTranscriptDebugContainer;

    @NonNull
    public final SFProBodyMediumTextView tvAiTranscript;

    @NonNull
    public final SFProBodyMediumTextView tvEndCallAction;

    @NonNull
    public final KKSJTextView tvIdolName;

    @NonNull
    public final SFProBodyMediumTextView tvMicAction;

    @NonNull
    public final SFProBodyMediumTextView tvRemainingTime;

    @NonNull
    public final SFProBodyMediumTextView tvSpeakerAction;

    @NonNull
    public final SFProSubtitleMediumTextView tvTalkingStatus;

    @NonNull
    public final SFProBodyMediumTextView tvUserTranscript;

    @NonNull
    public final SFProBodyMediumTextView tvWaitingStatus;

    /**
     * The view under v_call_amplitude_glow must be a VoiceCallAmplitudeCircleView. A different
     * class there makes bind throw ClassCastException rather than NullPointerException.
     */
    @NonNull
    public final VoiceCallAmplitudeCircleView vCallAmplitudeGlow;

    /**
     * Typed as plain View, so any view class under v_screen_overlay is accepted; only its absence
     * fails bind.
     */
    @NonNull
    public final View vScreenOverlay;

    @NonNull
    public final VoiceCallWaveLoadingView vVoiceCallWaveLoading;

    /**
     * Private, so bind is the only caller. The 24 arguments are positional and many share a type,
     * so swapping two text views here would still compile.
     */
    private VoiceCallActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flNameContainer,
            @NonNull AppCompatImageView ivEndCall,
            @NonNull AppCompatImageView ivIdolAvatar,
            @NonNull AppCompatImageView ivMicAction,
            @NonNull AppCompatImageView ivSpeakerAction,
            @NonNull LinearLayout llEndCallContainer,
            @NonNull LinearLayout llMicActionContainer,
            @NonNull LinearLayout llSpeakerActionContainer,
            @NonNull LinearLayout llTalkingActions,
            @NonNull LinearLayout llTalkingStatus,
            @NonNull LinearLayout llTranscriptDebugContainer,
            @NonNull SFProBodyMediumTextView tvAiTranscript,
            @NonNull SFProBodyMediumTextView tvEndCallAction,
            @NonNull KKSJTextView tvIdolName,
            @NonNull SFProBodyMediumTextView tvMicAction,
            @NonNull SFProBodyMediumTextView tvRemainingTime,
            @NonNull SFProBodyMediumTextView tvSpeakerAction,
            @NonNull SFProSubtitleMediumTextView tvTalkingStatus,
            @NonNull SFProBodyMediumTextView tvUserTranscript,
            @NonNull SFProBodyMediumTextView tvWaitingStatus,
            @NonNull VoiceCallAmplitudeCircleView vCallAmplitudeGlow,
            @NonNull View vScreenOverlay,
            @NonNull VoiceCallWaveLoadingView vVoiceCallWaveLoading
    ) {
        // Plain field copies: the constructor neither checks nor replaces any argument and relies
        // on the null checks already done in bind.
        this.rootView = rootView;
        this.flNameContainer = flNameContainer;
        this.ivEndCall = ivEndCall;
        this.ivIdolAvatar = ivIdolAvatar;
        this.ivMicAction = ivMicAction;
        this.ivSpeakerAction = ivSpeakerAction;
        this.llEndCallContainer = llEndCallContainer;
        this.llMicActionContainer = llMicActionContainer;
        this.llSpeakerActionContainer = llSpeakerActionContainer;
        this.llTalkingActions = llTalkingActions;
        this.llTalkingStatus = llTalkingStatus;
        this.llTranscriptDebugContainer = llTranscriptDebugContainer;
        this.tvAiTranscript = tvAiTranscript;
        this.tvEndCallAction = tvEndCallAction;
        this.tvIdolName = tvIdolName;
        this.tvMicAction = tvMicAction;
        this.tvRemainingTime = tvRemainingTime;
        this.tvSpeakerAction = tvSpeakerAction;
        this.tvTalkingStatus = tvTalkingStatus;
        this.tvUserTranscript = tvUserTranscript;
        this.tvWaitingStatus = tvWaitingStatus;
        this.vCallAmplitudeGlow = vCallAmplitudeGlow;
        this.vScreenOverlay = vScreenOverlay;
        this.vVoiceCallWaveLoading = vVoiceCallWaveLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the inflated root gets
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceCallActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here. Attaching is done by the explicit
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.message_voice_call_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the freshly inflated tree, so a layout lacking any required id fails right
        // at inflate time.
        return bind(root);
    }

    @NonNull
    public static VoiceCallActivityBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it is the one that
        // failed.
        int id;
        missingId:
        {
            // Lookups run in alphabetical order of id name and end at the first null. If both
            // iv_mic_action and tv_waiting_status are missing, only iv_mic_action is reported and
            // the later lookups never run.
            id = R.id.fl_name_container;
            FrameLayout flNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (flNameContainer == null) {
                break missingId;
            }

            id = R.id.iv_end_call;
            AppCompatImageView ivEndCall = ViewBindings.findChildViewById(rootView, id);
            if (ivEndCall == null) {
                break missingId;
            }

            id = R.id.iv_idol_avatar;
            AppCompatImageView ivIdolAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivIdolAvatar == null) {
                break missingId;
            }

            id = R.id.iv_mic_action;
            AppCompatImageView ivMicAction = ViewBindings.findChildViewById(rootView, id);
            if (ivMicAction == null) {
                break missingId;
            }

            id = R.id.iv_speaker_action;
            AppCompatImageView ivSpeakerAction = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakerAction == null) {
                break missingId;
            }

            // These six views are all declared LinearLayout, so a view of another class under any
            // of these ids throws ClassCastException at its lookup.
            id = R.id.ll_end_call_container;
            LinearLayout llEndCallContainer = ViewBindings.findChildViewById(rootView, id);
            if (llEndCallContainer == null) {
                break missingId;
            }

            id = R.id.ll_mic_action_container;
            LinearLayout llMicActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMicActionContainer == null) {
                break missingId;
            }

            id = R.id.ll_speaker_action_container;
            LinearLayout llSpeakerActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSpeakerActionContainer == null) {
                break missingId;
            }

            id = R.id.ll_talking_actions;
            LinearLayout llTalkingActions = ViewBindings.findChildViewById(rootView, id);
            if (llTalkingActions == null) {
                break missingId;
            }

            id = R.id.ll_talking_status;
            LinearLayout llTalkingStatus = ViewBindings.findChildViewById(rootView, id);
            if (llTalkingStatus == null) {
                break missingId;
            }

            id = R.id.ll_transcript_debug_container;
            LinearLayout llTranscriptDebugContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTranscriptDebugContainer == null) {
                break missingId;
            }

            // The text views use three classes from the common font package. tv_idol_name must be
            // a KKSJTextView, tv_talking_status an SFProSubtitleMediumTextView, and the other
            // seven SFProBodyMediumTextView.
            id = R.id.tv_ai_transcript;
            SFProBodyMediumTextView tvAiTranscript = ViewBindings.findChildViewById(rootView, id);
            if (tvAiTranscript == null) {
                break missingId;
            }

            id = R.id.tv_end_call_action;
            SFProBodyMediumTextView tvEndCallAction = ViewBindings.findChildViewById(rootView, id);
            if (tvEndCallAction == null) {
                break missingId;
            }

            id = R.id.tv_idol_name;
            KKSJTextView tvIdolName = ViewBindings.findChildViewById(rootView, id);
            if (tvIdolName == null) {
                break missingId;
            }

            id = R.id.tv_mic_action;
            SFProBodyMediumTextView tvMicAction = ViewBindings.findChildViewById(rootView, id);
            if (tvMicAction == null) {
                break missingId;
            }

            id = R.id.tv_remaining_time;
            SFProBodyMediumTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingTime == null) {
                break missingId;
            }

            id = R.id.tv_speaker_action;
            SFProBodyMediumTextView tvSpeakerAction = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakerAction == null) {
                break missingId;
            }

            id = R.id.tv_talking_status;
            SFProSubtitleMediumTextView tvTalkingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTalkingStatus == null) {
                break missingId;
            }

            id = R.id.tv_user_transcript;
            SFProBodyMediumTextView tvUserTranscript = ViewBindings.findChildViewById(rootView, id);
            if (tvUserTranscript == null) {
                break missingId;
            }

            id = R.id.tv_waiting_status;
            SFProBodyMediumTextView tvWaitingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitingStatus == null) {
                break missingId;
            }

            // The last three lookups cast to two classes from the message view package and to
            // plain View. The layout must declare those classes under these ids, or the cast
            // fails.
            id = R.id.v_call_amplitude_glow;
            VoiceCallAmplitudeCircleView vCallAmplitudeGlow = ViewBindings.findChildViewById(rootView, id);
            if (vCallAmplitudeGlow == null) {
                break missingId;
            }

            id = R.id.v_screen_overlay;
            View vScreenOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vScreenOverlay == null) {
                break missingId;
            }

            id = R.id.v_voice_call_wave_loading;
            VoiceCallWaveLoadingView vVoiceCallWaveLoading = ViewBindings.findChildViewById(rootView, id);
            if (vVoiceCallWaveLoading == null) {
                break missingId;
            }

            // Reached only after all 23 lookups succeed. The root cast to ConstraintLayout is the
            // last check and throws ClassCastException for any other root class.
            return new VoiceCallActivityBinding((ConstraintLayout) rootView, flNameContainer, ivEndCall, ivIdolAvatar, ivMicAction, ivSpeakerAction, llEndCallContainer, llMicActionContainer, llSpeakerActionContainer, llTalkingActions, llTalkingStatus, llTranscriptDebugContainer, tvAiTranscript, tvEndCallAction, tvIdolName, tvMicAction, tvRemainingTime, tvSpeakerAction, tvTalkingStatus, tvUserTranscript, tvWaitingStatus, vCallAmplitudeGlow, vScreenOverlay, vVoiceCallWaveLoading);
        }
        // getResourceName returns the package:type/entry form, so the message reads like "Missing
        // required view with ID: <package>:id/iv_end_call".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
