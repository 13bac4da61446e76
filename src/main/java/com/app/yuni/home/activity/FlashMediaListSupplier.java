/*
 * Function0 supplier for IdolFlashActivity with two jobs picked by branch. Branch 0 turns the
 * activity's flash payload resources into page UI models: blank URLs are dropped, the media type
 * comes from the resource type text or URL extension, and display seconds become a millisecond
 * duration. Branch 1 builds a FlashItemAdapter over the activity's items with a FlashCallback tied
 * to the activity. Output order follows the resource order.
 */
package com.app.yuni.home.activity;

import com.app.yuni.home.entity.HomeIdolFlashMediaType;
import com.app.yuni.message.rong.IdolFlashPayload;
import com.app.yuni.message.rong.IdolFlashResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.home.adapter.FlashItemAdapter;
import callbacks.FlashCallback;
import kotlin.collections.EmptyList;
import app.home.data.HomeIdolFlashPageUiModel;

public final class FlashMediaListSupplier
        implements kotlin.jvm.functions.Function0 {

    public final int branch;

    public final IdolFlashActivity activity;

    public FlashMediaListSupplier(
            IdolFlashActivity activity,
            int branch
    ) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0: {
                IdolFlashPayload payload =
                        activity.flashPayload;

                List<IdolFlashResource> resources =
                        payload != null
                                ? payload.getResources()
                                : null;

                // A null payload or resource list becomes Kotlin's empty list, so the loop runs
                // zero times and an empty list is returned instead of null.
                Iterable source =
                        (Iterable) (resources != null
                                ? resources
                                : EmptyList.INSTANCE);

                List<Object> destination =
                        new ArrayList<>();

                for (Object element : source) {
                    IdolFlashResource resource =
                            (IdolFlashResource) element;

                    // Trimming first makes a URL of only whitespace count as blank.
                    String url =
                            kotlin.text.StringsKt.trim((CharSequence) resource.getUrl()).toString();

                    // Resources without a usable URL are skipped
                    HomeIdolFlashPageUiModel item;
                    if (kotlin.text.StringsKt.isBlank(url)) {
                        item = null;
                    } else {
                        String rawType =
                                kotlin.text.StringsKt.trim((CharSequence) resource.getType()).toString();

                        Locale rootLocale =
                                Locale.ROOT;

                        // Locale.ROOT keeps lowercasing the same whatever the device language is.
                        String type =
                                rawType.toLowerCase(rootLocale);

                        String value =
                                kotlin.text.StringsKt.trim((CharSequence) url).toString();

                        String normalizedUrl =
                                value.toLowerCase(rootLocale);

                        // The declared type or the URL's extension decides the media type
                        HomeIdolFlashMediaType mediaType;
                        // Type checks are substring matches and PAG is tested first. For example,
                        // type "Video/MP4" lowercases to "video/mp4" and gives VIDEO, a "pag" type
                        // wins even with a ".mp4" URL, and an unknown type with "clip.PNG" gives
                        // IMAGE.
                        if (kotlin.text.StringsKt.contains(type, "pag", false)
                                || kotlin.text.StringsKt.endsWith(normalizedUrl, ".pag", false)) {
                            mediaType = HomeIdolFlashMediaType.PAG;
                        } else if (kotlin.text.StringsKt.contains(type, "video", false)
                                || kotlin.text.StringsKt.endsWith(normalizedUrl, ".mp4", false)
                                || kotlin.text.StringsKt.endsWith(normalizedUrl, ".mov", false)
                                || kotlin.text.StringsKt.endsWith(normalizedUrl, ".m3u8", false)
                                || kotlin.text.StringsKt.endsWith(normalizedUrl, ".webm", false)) {
                            mediaType = HomeIdolFlashMediaType.VIDEO;
                        } else {
                            mediaType = HomeIdolFlashMediaType.IMAGE;
                        }

                        int displaySeconds =
                                resource.getDisplaySeconds();

                        // Non-positive display seconds give a duration of 0
                        Integer displaySecondsValue =
                                displaySeconds > 0
                                        ? displaySeconds
                                        : null;

                        // Example: 5 seconds gives 5000 ms. The value is widened to long before
                        // multiplying, so large second counts cannot overflow int.
                        long duration =
                                displaySecondsValue != null
                                        ? (long) displaySecondsValue.intValue() * 1000L
                                        : 0L;

                        // The stored URL is trimmed but keeps its original case; only the
                        // comparison copy was lowercased.
                        item = new HomeIdolFlashPageUiModel(
                                mediaType,
                                url,
                                duration
                        );
                    }

                    if (item != null) {
                        destination.add(item);
                    }
                }

                return destination;
            }

            case 1:
            default: {
                int defaultIndex =
                        IdolFlashActivity.DEFAULT_INDEX;

                // Each invocation builds a new adapter over the list that getItems returns.
                return new FlashItemAdapter(
                        activity.getItems(),
                        new FlashCallback(17, activity)
                );
            }
        }
    }
}
