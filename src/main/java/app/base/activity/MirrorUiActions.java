/*
 * Dispatches two-argument callbacks for several screens through one Function2, and the caseId
 * chosen at construction decides how target, first and second are cast and used. Cases 0 to 9
 * drive UI work: selecting pages and tabs, opening photo or video details, registering item
 * layouts and bind handlers on BindingAdapter lists, updating a voice wave view and starting TTS
 * playback. Cases 10 and 11 find the next delimiter in a CharSequence and return its start and
 * length, or null. Case 12 checks a flow emission's context against the collector's and returns a
 * count. Every other case returns Unit.
 */
package app.base.activity;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActionDispatcher;
import app.home.data.IdolEntity;
import app.idol.model.GalleryFilterType;
import app.idol.model.MirrorMakeGuideMapperKt;
import app.idol.model.MirrorUser;
import app.message.binding.ConversationFragmentBinding;
import app.message.holder.TextTtsPayload;
import app.mirror.binding.GalleryDetailActivityBinding;

import com.app.yuni.filepicker.MultiCaseLambda;
import com.app.yuni.filepicker.R;
import com.app.yuni.filepicker.dialog.FilePickerFinalPreviewDialog;
import com.app.yuni.filepicker.dialog.FilePickerPreviewDialog;
import com.app.yuni.filepicker.dialog.FolderChooseDialog;
import com.app.yuni.filepicker.entity.FilePickerTempSelected;
import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.entity.MediaFolder;
import com.app.yuni.home.widget.HomeAddIdolCurveRecyclerView;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.message.adapter.MessageAdapter;
import com.app.yuni.message.entity.UiMessage;
import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity;
import com.app.yuni.mirror.activity.MirrorPhotoListActivity;
import com.app.yuni.mirror.entity.GalleryDetailItem;
import com.app.yuni.mirror.entity.MirrorPhoto;
import com.app.yuni.mirror.fragment.MirrorBannerDetailFragment;
import com.app.yuni.mirror.fragment.MirrorBannerFragment;
import com.app.yuni.mirror.fragment.MirrorFragment;
import com.app.yuni.mirror.fragment.MirrorGalleryFragment;
import com.app.yuni.widget.VoiceRecordWaveView;
import com.drake.brv.BindingAdapter;

import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class MirrorUiActions implements Function2 {
    /**
     * Fixed for each instance. Any value outside 0 to 12 goes to the default branch, which expects
     * a HomeAddIdolCurveRecyclerView target.
     */
    public final int caseId;
    /**
     * Its runtime type must match the cast in the selected case; otherwise invoke throws
     * ClassCastException.
     */
    public final Object target;

    public MirrorUiActions(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int caseId = this.caseId;
        // Stays null in cases 10 and 11 when no delimiter is found, so callers get null instead of
        // a range.
        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (caseId) {
            case 0:
                MirrorGalleryDetailActivity mirrorGalleryDetailActivity = (MirrorGalleryDetailActivity) target;
                // The filter type argument is only checked for null; the tab index comes from
                // second.
                Intrinsics.checkNotNullParameter((GalleryFilterType) first, "<unused var>");
                int intValue = ((Integer) second).intValue();
                // If the tapped index is already the current page, ViewPager2.setCurrentItem
                // returns early and reports no selection, so the tab is selected directly.
                // Otherwise the pager animates to the page, and its page callbacks, such as
                // GalleryPageChangeCallback, select the tab.
                if (intValue == ((GalleryDetailActivityBinding) mirrorGalleryDetailActivity.getBinding()).viewPager.getCurrentItem()) {
                    mirrorGalleryDetailActivity.selectTab(intValue, true);
                } else {
                    ((GalleryDetailActivityBinding) mirrorGalleryDetailActivity.getBinding()).viewPager.setCurrentItem(intValue, true);
                }
                return unit;
            case 1:
                MirrorPhotoListActivity mirrorPhotoListActivity = (MirrorPhotoListActivity) target;
                MirrorPhoto mirrorPhoto = (MirrorPhoto) first;
                ((Integer) second).intValue();
                // Only the photo is used; the position in second is unboxed and then discarded.
                Intrinsics.checkNotNullParameter(mirrorPhoto, "photo");
                // 1 — фото, 2 — видео
                int photoMediaType = mirrorPhoto.getMediaType();
                // Media type 1 opens the photo detail fragment from a bundle, type 2 routes to the
                // video detail activity, and any other value does nothing.
                if (photoMediaType == 1) {
                    MirrorBannerDetailFragment photoDetailFragment = new MirrorBannerDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("mirror_photo_url", mirrorPhoto.getImageUrl());
                    bundle.putString("mirror_idol_name", mirrorPhotoListActivity.getIdolName());
                    // The template id is passed as text in both branches, while the token cost
                    // stays a long.
                    bundle.putString("mirror_template_Id", String.valueOf(mirrorPhoto.getTemplateId()));
                    bundle.putLong("mirror_token_cost", mirrorPhoto.getTokenCost());
                    bundle.putParcelable("makeGuideInfo", MirrorMakeGuideMapperKt.photoToGuideInfo(mirrorPhoto));
                    photoDetailFragment.setArguments(bundle);
                    FragmentManager supportFragmentManager = mirrorPhotoListActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    ToastUtil.showFragment(supportFragmentManager, photoDetailFragment, "BannerDetailFragment", false);
                } else if (photoMediaType == 2) {
                    // Passes the video URL, the detail title and content, and the same template
                    // id, token cost and guide info as the photo branch, each as a named pair for
                    // the route.
                    ToastUtil.navigate(
                            "/module_mirror/MirrorVideoDetailActivity",
                            new Pair<>("videoUrl", mirrorPhoto.getVideoUrl()),
                            new Pair<>("detailTitle", mirrorPhoto.getDetailTitle()),
                            new Pair<>("detailContent", mirrorPhoto.getDetailContent()),
                            new Pair<>("templateId", String.valueOf(mirrorPhoto.getTemplateId())),
                            new Pair<>("tokenCost", mirrorPhoto.getTokenCost()),
                            new Pair<>("makeGuideInfo", MirrorMakeGuideMapperKt.photoToGuideInfo(mirrorPhoto)));
                }
                return unit;
            case 2:
                FilePickerFinalPreviewDialog filePickerFinalPreviewDialog = (FilePickerFinalPreviewDialog) target;
                BindingAdapter finalPreviewAdapter = (BindingAdapter) first;
                RecyclerView finalPreviewRecyclerView = (RecyclerView) second;
                Intrinsics.checkNotNullParameter(finalPreviewAdapter, "$this$setup");
                Intrinsics.checkNotNullParameter(finalPreviewRecyclerView, "it");
                int finalPreviewLayout = R.layout.file_picker_item_rv_album_just_selected;
                // BindingAdapter keeps interface types and concrete types in separate pools, so
                // this check picks the pool that fits FilePickerTempSelected. The lambda ignores
                // model and position, so every such item gets the same layout.
                if (Modifier.isInterface(FilePickerTempSelected.class.getModifiers())) {
                    finalPreviewAdapter.getInterfacePool().put(Reflection.typeOf(FilePickerTempSelected.class), (Function2<Object, Integer, Integer>) (model, position) -> finalPreviewLayout);
                } else {
                    finalPreviewAdapter.getTypePool().put(Reflection.typeOf(FilePickerTempSelected.class), (Function2<Object, Integer, Integer>) (model, position) -> finalPreviewLayout);
                }
                // Binding for these items is handed to MultiCaseLambda selector 1, built with both
                // the dialog and this adapter.
                finalPreviewAdapter.onBind(new MultiCaseLambda(1, filePickerFinalPreviewDialog, finalPreviewAdapter));
                return unit;
            case 3:
                FilePickerPreviewDialog filePickerPreviewDialog = (FilePickerPreviewDialog) target;
                BindingAdapter previewAdapter = (BindingAdapter) first;
                RecyclerView previewRecyclerView = (RecyclerView) second;
                Intrinsics.checkNotNullParameter(previewAdapter, "$this$setup");
                Intrinsics.checkNotNullParameter(previewRecyclerView, "it");
                // Follows the same registration pattern as case 2, but for MediaEntity items with
                // the album-selected layout and MultiCaseLambda selector 2 as the binder.
                int previewLayout = R.layout.file_picker_item_rv_album_selected;
                if (Modifier.isInterface(MediaEntity.class.getModifiers())) {
                    previewAdapter.getInterfacePool().put(Reflection.typeOf(MediaEntity.class), (Function2<Object, Integer, Integer>) (model, position) -> previewLayout);
                } else {
                    previewAdapter.getTypePool().put(Reflection.typeOf(MediaEntity.class), (Function2<Object, Integer, Integer>) (model, position) -> previewLayout);
                }
                previewAdapter.onBind(new MultiCaseLambda(2, filePickerPreviewDialog, previewAdapter));
                return unit;
            case 4:
                FolderChooseDialog folderChooseDialog = (FolderChooseDialog) target;
                BindingAdapter folderAdapter = (BindingAdapter) first;
                RecyclerView folderRecyclerView = (RecyclerView) second;
                Intrinsics.checkNotNullParameter(folderAdapter, "$this$setup");
                Intrinsics.checkNotNullParameter(folderRecyclerView, "it");
                // Every folder item uses this one layout, and binding is handed to
                // ActionDispatcher case 5 with the dialog.
                int folderLayout = R.layout.file_picker_folder_choose_dialog_item;
                if (Modifier.isInterface(MediaFolder.class.getModifiers())) {
                    folderAdapter.getInterfacePool().put(Reflection.typeOf(MediaFolder.class), (Function2<Object, Integer, Integer>) (model, position) -> folderLayout);
                } else {
                    folderAdapter.getTypePool().put(Reflection.typeOf(MediaFolder.class), (Function2<Object, Integer, Integer>) (model, position) -> folderLayout);
                }
                folderAdapter.onBind(new ActionDispatcher(5, folderChooseDialog));
                return unit;
            case 5:
                ConversationFragmentBinding conversationFragmentBinding = (ConversationFragmentBinding) target;
                // The wave view stores second minus first, clamped to the range 0 to second. With
                // second 60000 and first 15000 it stores 45000; with first 70000 the negative
                // difference becomes 0. A negative second leaves an empty range, and coerceIn then
                // throws IllegalArgumentException.
                long longValue = ((Long) first).longValue();
                long maxValue = ((Long) second).longValue();
                VoiceRecordWaveView voiceRecordWaveView = conversationFragmentBinding.voiceRecordView;
                voiceRecordWaveView.getClass();
                voiceRecordWaveView.durationMs = RangesKt.coerceIn(maxValue - longValue, 0L, maxValue);
                // Writing the field does not repaint the view, so invalidate requests a redraw
                // that shows the new duration.
                voiceRecordWaveView.invalidate();
                return unit;
            case 6:
                MirrorFragment mirrorFragment = (MirrorFragment) target;
                MirrorUser mirrorUser = (MirrorUser) first;
                Intrinsics.checkNotNullParameter(mirrorUser, "user");
                ((Integer) second).intValue();
                // Only the user is used; the position in second is unboxed and ignored.
                mirrorFragment.selectFriend(mirrorUser);
                return unit;
            case 7:
                MirrorGalleryFragment mirrorGalleryFragment = (MirrorGalleryFragment) target;
                GalleryDetailItem galleryDetailItem = (GalleryDetailItem) first;
                ((Integer) second).intValue();
                Intrinsics.checkNotNullParameter(galleryDetailItem, "item");
                // Opens the image preview for a result through the fragment's pickImageLauncher,
                // passing the tapped item together with the fragment's type title and type code.
                ToastUtil.navigateForResult(
                        mirrorGalleryFragment.requireActivity(),
                        "/module_mirror/MirrorImagePreviewActivity",
                        mirrorGalleryFragment.pickImageLauncher,
                        new Pair<>("galleryItem", galleryDetailItem),
                        new Pair<>("galleryTypeTitle", mirrorGalleryFragment.typeTitle),
                        new Pair<>("galleryTypeCode", mirrorGalleryFragment.typeCode));
                return unit;
            case 8:
                MirrorBannerFragment mirrorBannerFragment = (MirrorBannerFragment) target;
                MirrorPhoto bannerPhoto = (MirrorPhoto) first;
                ((Integer) second).intValue();
                Intrinsics.checkNotNullParameter(bannerPhoto, "photo");
                // 1 — фото, 2 — видео
                int bannerMediaType = bannerPhoto.getMediaType();
                // Uses the same type rule as case 1: type 1 goes to the banner photo detail, type
                // 2 goes to video detail through a static helper, and any other value is ignored.
                if (bannerMediaType == 1) {
                    mirrorBannerFragment.navigateToBannerDetail(bannerPhoto.getImageUrl(), String.valueOf(bannerPhoto.getTemplateId()),
                            bannerPhoto.getTokenCost(), MirrorMakeGuideMapperKt.photoToGuideInfo(bannerPhoto));
                } else if (bannerMediaType == 2) {
                    MirrorBannerFragment.navigateToVideoDetail(bannerPhoto.getVideoUrl(), String.valueOf(bannerPhoto.getTemplateId()),
                            bannerPhoto.getDetailTitle(), bannerPhoto.getDetailContent(), bannerPhoto.getTokenCost(),
                            MirrorMakeGuideMapperKt.photoToGuideInfo(bannerPhoto));
                }
                return unit;
            case 9:
                MessageAdapter messageAdapter = (MessageAdapter) target;
                UiMessage uiMessage = (UiMessage) first;
                TextTtsPayload textTtsPayload = (TextTtsPayload) second;
                Intrinsics.checkNotNullParameter(uiMessage, "uiMessage");
                Intrinsics.checkNotNullParameter(textTtsPayload, "ttsPayload");
                // Playback goes through the adapter's shared ttsController, using the payload's
                // URL and sample rate.
                messageAdapter.ttsController.play(uiMessage, textTtsPayload.ttsUrl, textTtsPayload.playSampleRate);
                return unit;
            case 10:
                char[] delimiterChars = (char[]) target;
                CharSequence charSequence = (CharSequence) first;
                int charStartIndex = ((Integer) second).intValue();
                Intrinsics.checkNotNullParameter(charSequence, "$this$DelimitedRangesSequence");
                // Searches from the start index, case-sensitively, for any of the target
                // characters. A hit comes back as (index, 1) because each delimiter is one
                // character: with delimiters , and ; in a,b;c from index 2 the result is (3, 1).
                int charIndex = kotlin.text.StringsKt.indexOfAny(charSequence, delimiterChars, charStartIndex, false);
                if (charIndex >= 0) {
                    result = new Pair<>(charIndex, 1);
                }
                return result;
            case 11:
                Collection delimiterStrings = (List) target;
                CharSequence stringSequence = (CharSequence) first;
                int stringStartIndex = ((Integer) second).intValue();
                Intrinsics.checkNotNullParameter(stringSequence, "$this$DelimitedRangesSequence");
                Pair match = null;
                // With exactly one delimiter a plain indexOf is enough. The delimiter is kept in
                // the pair so that its length can be reported further down.
                if (delimiterStrings.size() == 1) {
                    String single = (String) kotlin.collections.CollectionsKt.single((Iterable) delimiterStrings);
                    int singleIndex = kotlin.text.StringsKt.indexOf(stringSequence, single, stringStartIndex, false);
                    if (singleIndex >= 0) {
                        match = new Pair<>(singleIndex, single);
                    }
                } else {
                    // Поиск первой позиции (не меньше 0), с которой совпадает любой из разделителей
                    int position = stringStartIndex >= 0 ? stringStartIndex : 0;
                    IntProgression indices = new IntRange(position, stringSequence.length());
                    int step = indices.getStep();
                    int last = indices.getLast();
                    // IntRange always has step 1, so in practice this only tests that position is
                    // not past the end.
                    if (step > 0 && position <= last || step < 0 && last <= position) {
                        while (true) {
                            String found = null;
                            // At each position the delimiters are tried in list order, and the
                            // first one that matches wins, while an earlier position always beats
                            // list order. On x--y, the list [--, -] matches -- at 1, but the list
                            // [-, --] matches - at 1.
                            for (Object candidate : delimiterStrings) {
                                String delimiter = (String) candidate;
                                // Both paths compare case-sensitively, and a delimiter that would
                                // reach past the end of the text does not match.
                                boolean matches = stringSequence instanceof String
                                        ? kotlin.text.StringsKt.regionMatches(delimiter, 0, (String) stringSequence, position, delimiter.length(), false)
                                        : kotlin.text.StringsKt.regionMatchesImpl(delimiter, 0, stringSequence, position, delimiter.length(), false);
                                if (matches) {
                                    found = delimiter;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair<>(position, found);
                                break;
                            }
                            // This check comes before the step, so the end index is itself tested
                            // once before the loop stops.
                            if (position == last) {
                                break;
                            }
                            position += step;
                        }
                    }
                }
                if (match != null) {
                    // The matched delimiter is turned into its length, so the result is (index,
                    // length); for x--y with [--, -] from 0 the result is (1, 2).
                    result = new Pair<>(match.getFirst(), ((String) match.getSecond()).length());
                }
                return result;
            case 12:
                // Works as a fold step over an emission's coroutine context: first is the running
                // count and second is the current element. Each element that is not a Job must be
                // the very same instance found under its key in the collector's context.
                SafeCollector safeCollector = (SafeCollector) target;
                int count = ((Integer) first).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = safeCollector.collectContext.get(key);
                if (key != Job.Key) {
                    // A mismatch returns Integer.MIN_VALUE. Later steps add at most one per
                    // element, so the total stays negative and can never equal a real element
                    // count.
                    return element != collectElement ? Integer.MIN_VALUE : count + 1;
                }
                // The emission's Job may be a scope coroutine nested inside the collector's job.
                // The loop climbs through parent handles until it reaches the collector's job, a
                // job that is not a ScopeCoroutine, or null.
                Job collectJob = (Job) collectElement;
                Job emissionJob = (Job) element;

                // --- Найти job вверх по ScopeCoroutine ---
                while (true) {
                    if (emissionJob == null) {
                        emissionJob = null;
                        break;
                    }
                    if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                        break;
                    }
                    kotlinx.coroutines.ChildHandle parentHandle = ((ScopeCoroutine) emissionJob).getParentHandle$kotlinx_coroutines_core();
                    emissionJob = (parentHandle != null) ? parentHandle.getParent() : null;
                }

                // If the climb stops anywhere other than the collector's job, the emission came
                // from another coroutine and an IllegalStateException is thrown. When both jobs
                // are null, nothing is thrown.
                if (emissionJob != collectJob) {
                    throw new IllegalStateException(("Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // The Job counts as one matching element only when the collector has a Job; with
                // no Job, the count is returned unchanged.
                if (collectJob != null) {
                    count++;
                }
                return count;
            // Any other caseId treats target as the idol carousel and passes the Integer and the
            // IdolEntity on to dispatchCenteredItem.
            default:
                ((HomeAddIdolCurveRecyclerView) target).dispatchCenteredItem((Integer) first, (IdolEntity) second);
                return unit;
        }
    }
}
