/*
 * Handles results for AppReviewFragment, with the branch chosen by the kind given at construction.
 * Kind 0 turns the loaded config groups into a map from score to items sorted by their sort field.
 * It then shows the labels if a score of 3 or below is already selected. Kind 1 only clears
 * isSubmitting, while the default also dismisses the fragment.
 */
package com.app.yuni.home.fragment;

import app.home.data.AppReviewConfigGroupEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeFragmentCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final AppReviewFragment owner;

    public HomeFragmentCallback(AppReviewFragment appReviewFragment, int kind) {
        this.kind = kind;
        this.owner = appReviewFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        AppReviewFragment appReviewFragment = this.owner;
        switch (kind) {
            case 0: {
                List<AppReviewConfigGroupEntity> list = (List) obj;
                Iterable<AppReviewConfigGroupEntity> iterable = list;
                // The map is sized with Kotlin's mapCapacity for the group count (10 if the size
                // is unknown), with a floor of 16. Example: 20 groups give 20 / 0.75 + 1 = 27,
                // while 3 groups give 5, which is raised to 16.
                int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                // LinkedHashMap keeps the groups' order. If two groups share a score, the later
                // group's items replace the earlier ones.
                Map linkedHashMap = new LinkedHashMap(initialCapacity);
                for (AppReviewConfigGroupEntity appReviewConfigGroupEntity : iterable) {
                    // Items are sorted ascending by getSort with a stable sort, so equal sort
                    // values keep their incoming order.
                    linkedHashMap.put(appReviewConfigGroupEntity.getScore(), kotlin.collections.CollectionsKt.sortedWith(appReviewConfigGroupEntity.getItems(), (java.util.Comparator<app.home.data.AppReviewConfigItemEntity>) (first, second) -> Integer.compare(first.getSort(), second.getSort())));
                }
                appReviewFragment.labelsByScore = linkedHashMap;
                Number number = appReviewFragment.selectedScore;
                // This covers a score the user picked before the config arrived. With no
                // selection, or a score above 3, no labels are shown.
                if (number != null) {
                    int intValue = number.intValue();
                    if (intValue <= 3) {
                        appReviewFragment.showLabelsForScore(intValue);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String message = (String) obj;
                // Kind 1 clears the submitting flag and leaves the fragment open.
                appReviewFragment.isSubmitting = false;
                break;
            }
            default: {
                String message = (String) obj;
                appReviewFragment.isSubmitting = false;
                // The default clears the flag first and then dismisses the fragment.
                appReviewFragment.dismiss();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
