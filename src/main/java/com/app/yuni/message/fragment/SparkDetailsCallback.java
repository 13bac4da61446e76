/*
 * Updates the spark details screen. With actionId 0 it turns an ImSparkEntity into the header:
 * streak days, an optional tip card, an animation chosen from the spark state, and a stepped
 * progress bar built from the multiplier and its steps. Any other actionId receives a Bundle,
 * flags the fragment as needing a refresh and asks its view model to reload the panel data.
 */
package com.app.yuni.message.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.idol.chat.ImSparkEntity;
import app.message.binding.HomeIdolBinding;
import app.push.HomeHelper;

import com.app.yuni.libim.spark.SparkIconKind;
import com.app.yuni.message.view.SparkProgressView;
import com.app.yuni.message.vm.SparkDetailsViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class SparkDetailsCallback implements kotlin.jvm.functions.Function1 {
    public final int actionId;
    public final SparkDetailsFragment fragment;

    public SparkDetailsCallback(SparkDetailsFragment sparkDetailsFragment, int i) {
        this.actionId = i;
        this.fragment = sparkDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SparkDetailsFragment sparkDetailsFragment = fragment;

        switch (actionId) {
            case 0: {
                ImSparkEntity imSparkEntity = (ImSparkEntity) obj;
                androidx.viewbinding.ViewBinding viewBinding = sparkDetailsFragment.binding;
                // The binding must exist here; a null binding throws.
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding);
                HomeIdolBinding homeIdolBinding = (HomeIdolBinding) viewBinding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(imSparkEntity);
                // The tip is trimmed, so a tip of only spaces counts as blank and hides the card
                // below.
                String string = kotlin.text.StringsKt.trim((CharSequence) imSparkEntity.getTips()).toString();
                boolean zIsBlank = kotlin.text.StringsKt.isBlank(string);
                boolean hasTip = !zIsBlank;
                // Keep only finite, positive step values
                List validSteps = new ArrayList();
                for (Object next : (Iterable) imSparkEntity.getSparkMultiplierSteps()) {
                    double stepValue = ((Number) next).doubleValue();
                    // The abs check drops infinities and NaN, since NaN fails every comparison;
                    // zero and negatives fail the second test.
                    if (Math.abs(stepValue) <= Double.MAX_VALUE && stepValue > 0.0) {
                        validSteps.add(next);
                    }
                }
                // Duplicates removed and sorted ascending, then turned into Floats: steps [2.0,
                // NaN, 1.0, 2.0, -1.0] become [1.0, 2.0].
                Iterable orderedSteps = (Iterable) kotlin.collections.CollectionsKt.sorted(
                        (Iterable) kotlin.collections.CollectionsKt.distinct(validSteps));
                ArrayList<Float> progressSteps = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(orderedSteps, 10));
                for (Number number : (Iterable<Number>) orderedSteps) {
                    progressSteps.add(Float.valueOf((float) number.doubleValue()));
                }
                // A multiplier that is not finite or is negative counts as no value
                double sparkMultiplier = imSparkEntity.getSparkMultiplier();
                Double validMultiplier = sparkMultiplier;
                // Unlike a step, zero is a valid multiplier; NaN, infinite or negative gives a
                // current progress of 0.
                if (!(Math.abs(sparkMultiplier) <= Double.MAX_VALUE) || !(sparkMultiplier >= 0.0)) {
                    validMultiplier = null;
                }
                float currentProgress = validMultiplier != null ? (float) validMultiplier.doubleValue() : 0.0f;
                // Stays null when no valid step remains.
                Float maxStep = null;
                Iterator<Float> iterator = progressSteps.iterator();
                if (iterator.hasNext()) {
                    float value = iterator.next().floatValue();
                    while (iterator.hasNext()) {
                        value = Math.max(value, iterator.next().floatValue());
                    }
                    maxStep = value;
                }
                // The largest positive step is the total, else the current value if positive
                float totalProgress = 0.0f;
                // Steps [1, 2, 3] with multiplier 1.5 give a total of 3, no steps with 1.5 give
                // 1.5, and no steps with no valid multiplier give 0.
                if (maxStep != null && maxStep.floatValue() > 0.0f) {
                    totalProgress = maxStep;
                } else if (currentProgress > 0.0f) {
                    totalProgress = currentProgress;
                }
                TextView tvStreakDays = homeIdolBinding.tvStreakDays;
                int streakDays = imSparkEntity.getStreakDays();
                // Negative streak counts show as 0.
                tvStreakDays.setText(String.valueOf(streakDays < 0 ? 0 : streakDays));
                homeIdolBinding.tvSparkTip.setText(string);
                View layoutTipCard = homeIdolBinding.layoutTipCard;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutTipCard, "layoutTipCard");
                // 8 is View.GONE and 0 is View.VISIBLE.
                layoutTipCard.setVisibility(zIsBlank ? 8 : 0);
                SparkDetailsFragment.alignIntimacyCard(homeIdolBinding, hasTip);
                View tvIntimacyGain = homeIdolBinding.tvIntimacyGain;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvIntimacyGain, "tvIntimacyGain");
                // The intimacy gain label is hidden and emptied on every update through this path.
                tvIntimacyGain.setVisibility(8);
                homeIdolBinding.tvIntimacyGain.setText("");
                SparkIconKind kind;
                // Parsed state ordinals 0, 1, 2 and 6 map to LIT, 3 to REKINDLE, and 4 and 5 to
                // EXTINGUISH.
                switch (HomeHelper.parseSparkState(imSparkEntity.getState()).ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 6:
                        kind = SparkIconKind.LIT;
                        break;
                    case 3:
                        kind = SparkIconKind.REKINDLE;
                        break;
                    case 4:
                    case 5:
                        kind = SparkIconKind.EXTINGUISH;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                int kindOrdinal = kind.ordinal();
                // The condition reduces to ordinal 1: that kind gets the grey animation file,
                // every other kind the lit one.
                String pagPath = kindOrdinal != 0 && kindOrdinal == 1
                        ? "assets://message_effects/message_pag_grey.pag"
                        : "assets://message_effects/message_pag_lit.pag";
                // When setPath reports failure the animation view is hidden instead of played.
                if (homeIdolBinding.pagView.setPath(pagPath)) {
                    View pagView = homeIdolBinding.pagView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pagView, "pagView");
                    pagView.setVisibility(0);
                    homeIdolBinding.pagView.play();
                } else {
                    View pagView2 = homeIdolBinding.pagView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pagView2, "pagView");
                    pagView2.setVisibility(8);
                }
                SparkProgressView sparkProgressView = homeIdolBinding.sparkProgressView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sparkProgressView, "sparkProgressView");
                // Formats the current progress with the fragment's decimalFormat, so an invalid
                // multiplier is shown as 0 in that format.
                String string2 = sparkDetailsFragment.decimalFormat.format(Float.valueOf(currentProgress));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "format(...)");
                // The icon resource already on the view is read first and set back after the
                // progress values are applied.
                int sparkIconResId = sparkProgressView.getSparkIconResId();
                sparkProgressView.setCurrentProgress(currentProgress);
                sparkProgressView.setTotalProgress(totalProgress);
                sparkProgressView.setDisplayValue(string2);
                sparkProgressView.setProgressSteps(progressSteps);
                sparkProgressView.setSparkIconResId(sparkIconResId);
                break;
            }

            default:
                // A null bundle throws here; its contents are never read, and needsRefresh is set
                // before the reload is requested.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Bundle) obj, "it");
                sparkDetailsFragment.needsRefresh = true;
                ((SparkDetailsViewModel) sparkDetailsFragment.getViewModel()).refreshPanelData();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
