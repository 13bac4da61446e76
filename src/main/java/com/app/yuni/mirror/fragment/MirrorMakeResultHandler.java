/*
 * Handles the two asynchronous results of making a mirror photo for MirrorMakePhotoDialogFragment,
 * and kind picks the branch. Kind 0 receives the user's asset summary. If free quota remains, or a
 * member has enough tokens, it marks the fragment as making and asks its view model to make a
 * photo from outputFile and templateId. A non-member with no quota is sent to the VIP center. Any
 * other kind receives the started work id, posts it on the EventBus and dismisses the dialog. In
 * both branches a failure resets the make button and reports the exception message, or a fixed
 * fallback text.
 */
package com.app.yuni.mirror.fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mirror.vm.MirrorMakePhotoViewModel;
import com.core.base.event.MessageEvent;
import com.core.base.ktx.AppLogger;

import app.idol.model.UserAssetSummaryEntity;

import java.io.File;

import kotlin.Result;

public final class MirrorMakeResultHandler implements Function1 {
    /**
     * 0 selects the asset-summary branch; any other value selects the make-result branch.
     */
    public final int kind;
    public final MirrorMakePhotoDialogFragment fragment;

    public MirrorMakeResultHandler(MirrorMakePhotoDialogFragment mirrorMakePhotoDialogFragment, int i4) {
        this.kind = i4;
        this.fragment = mirrorMakePhotoDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i4 = this.kind;
        Result result = (Result) obj;
        switch (i4) {
            case 0:
                Intrinsics.checkNotNull(result);
                // Rebuilds a failure wrapper when MirrorResults reports an exception, otherwise
                // takes the plain value, so the code below can test for Result.Failure.
                Object obj2 = MirrorResults.exceptionOf(result) != null ? kotlin.ResultKt.createFailure(MirrorResults.exceptionOf(result)) : MirrorResults.valueOf(result);
                MirrorMakePhotoDialogFragment mirrorMakePhotoDialogFragment = this.fragment;
                if (!(obj2 instanceof Result.Failure)) {
                    UserAssetSummaryEntity userAssetSummaryEntity = (UserAssetSummaryEntity) obj2;
                    // Free quota is checked first, so with quota left, tokens and membership are
                    // ignored. Example: quota 1 with 0 tokens makes the photo; quota 0 falls
                    // through to the member check.
                    if (userAssetSummaryEntity.getRemainingQuota() > 0) {
                        File file = mirrorMakePhotoDialogFragment.outputFile;
                        // With no output file, no photo is requested.
                        if (file != null) {
                            // The flag is raised before the request; the make-result branch clears
                            // it on success.
                            mirrorMakePhotoDialogFragment.isMaking = true;
                            ((MirrorMakePhotoViewModel) mirrorMakePhotoDialogFragment.getViewModel()).makePhoto(file, mirrorMakePhotoDialogFragment.templateId);
                        }
                    } else if (userAssetSummaryEntity.isMember()) {
                        // A member with no quota proceeds only if the balance covers the cost.
                        // Example: balance 10 and cost 10 proceeds; balance 9 leaves the state
                        // unchanged.
                        if (userAssetSummaryEntity.getTokenBalance() >= mirrorMakePhotoDialogFragment.tokenCost) {
                            File file2 = mirrorMakePhotoDialogFragment.outputFile;
                            if (file2 != null) {
                                mirrorMakePhotoDialogFragment.isMaking = true;
                                ((MirrorMakePhotoViewModel) mirrorMakePhotoDialogFragment.getViewModel()).makePhoto(file2, mirrorMakePhotoDialogFragment.templateId);
                            }
                        }
                    } else {
                        // A non-member with no quota gets the button back and is routed to the VIP
                        // center screen.
                        mirrorMakePhotoDialogFragment.resetMakeButton();
                        ToastUtil.navigate("/module_mine/VipCenterActivity");
                    }
                }
                // Only a failure wrapper yields an exception; a success gives null and skips the
                // error path.
                Throwable a = obj2 instanceof Result.Failure ? ((Result.Failure) obj2).exception : null;
                if (a != null) {
                    mirrorMakePhotoDialogFragment.resetMakeButton();
                    String message = a.getMessage();
                    if (message == null) {
                        // Fixed fallback text, used when the exception has no message.
                        message = "\u83b7\u53d6\u8d44\u4ea7\u4fe1\u606f\u5931\u8d25";
                    }
                    // Asset errors go through AppLogger.show with the fragment; make errors below
                    // use a toast.
                    AppLogger.show(mirrorMakePhotoDialogFragment, message);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Intrinsics.checkNotNull(result);
                Object obj3 = MirrorResults.exceptionOf(result) != null ? kotlin.ResultKt.createFailure(MirrorResults.exceptionOf(result)) : MirrorResults.valueOf(result);
                MirrorMakePhotoDialogFragment mirrorMakePhotoDialogFragment2 = this.fragment;
                if (!(obj3 instanceof Result.Failure)) {
                    // The success value is the work id as a Number, widened to long for the event
                    // extras.
                    long longValue = ((Number) obj3).longValue();
                    // Cleared because the work now runs outside the dialog, which is about to
                    // close.
                    mirrorMakePhotoDialogFragment2.isMaking = false;
                    MessageEvent payload = new MessageEvent(MessageEvent.MessageType.MirrorStartMakeProgress);
                    // Subscribers to MirrorStartMakeProgress read the id from the workId extra.
                    payload.extras.putLong("workId", longValue);
                    org.greenrobot.eventbus.EventBus.getDefault().post(payload);
                    // The dialog closes only after the event is posted.
                    mirrorMakePhotoDialogFragment2.dismiss();
                }
                Throwable a2 = obj3 instanceof Result.Failure ? ((Result.Failure) obj3).exception : null;
                if (a2 != null) {
                    mirrorMakePhotoDialogFragment2.resetMakeButton();
                    String message2 = a2.getMessage();
                    if (message2 == null) {
                        // Fixed fallback text for a make failure without a message, shown as a
                        // toast.
                        message2 = "\u5236\u4f5c\u5931\u8d25";
                    }
                    ToastUtil.showToast(message2);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
