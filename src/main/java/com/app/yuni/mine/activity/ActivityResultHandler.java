/*
 * Handles activity results for three screens, picking one by the action code. Action 0 merges
 * picked images into the feedback list. Action 1 applies a chosen avatar on the profile screen.
 * Any other action turns an album pick into an avatar result and closes the avatar screen. The
 * avatar screen writes the extras mine_extra_avatar_local_uri and mine_extra_avatar_local_path,
 * and action 1 reads the same keys, so either side's key names must change together.
 */
package com.app.yuni.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResult;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.R;
import com.calvilia.xwidget.roundview.XRoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;

import app.mine.binding.PersonalProfileActivityBinding;
import app.ui.placeholder.ImageLoadFailedDrawable;
import network.ServiceCallback;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final int action;
    public final ServiceCallback target;

    public ActivityResultHandler(ServiceCallback serviceCallback, int action) {
        this.action = action;
        this.target = serviceCallback;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.action) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                int noRequest = FeedbackActivity.NO_REQUEST;
                // A result code of -1 is Activity.RESULT_OK; a cancelled pick leaves the current
                // selection untouched.
                if (result.getResultCode() != -1) {
                    return;
                }
                Intent data = result.getData();
                // From API 33 the typed getParcelableArrayListExtra overload is used; older
                // releases use the untyped one. A missing intent or extra gives null, which is
                // then treated as an empty list.
                List parcelableArrayListExtra = Build.VERSION.SDK_INT >= 33 ? data != null ? data.getParcelableArrayListExtra("selectedDataList", MediaEntity.class) : null : data != null ? data.getParcelableArrayListExtra("selectedDataList") : null;
                if (parcelableArrayListExtra == null) {
                    parcelableArrayListExtra = EmptyList.INSTANCE;
                }
                // An OK result that carries no images is reported to the user as a failed pick.
                if (parcelableArrayListExtra.isEmpty()) {
                    String message = feedbackActivity.getString(R.string.mine_feedback_pick_failed_toast);
                    ToastUtil.showToast(message);
                    return;
                }
                // Merge old and new selections, dropping duplicates by key
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                ArrayList<MediaEntity> arrayList = feedbackActivity.selectedImages;
                // Old images come before new ones, so the map keeps their order. Putting an
                // existing key again keeps its first position but stores the newer entity.
                Iterator<MediaEntity> it = ((ArrayList<MediaEntity>) kotlin.collections.CollectionsKt.plus((Collection) arrayList, (Iterable) parcelableArrayListExtra)).iterator();
                while (it.hasNext()) {
                    MediaEntity next = it.next();
                    linkedHashMap.put(FeedbackActivity.entityKey(next), next);
                }
                // The list is cleared in place rather than replaced, because the activity keeps
                // this same list object.
                arrayList.clear();
                Collection values = linkedHashMap.values();
                // Keep at most 9 images
                arrayList.addAll((Collection) kotlin.collections.CollectionsKt.take((Iterable) values, 9));
                // Example: 7 images already chosen plus 4 picked, one of them a duplicate key,
                // gives 10 map values. Taking 9 keeps all 7 old images and the first 2 new ones.
                feedbackActivity.adaptRefreshImageList();
                return;
            case 1:
                PersonalProfileActivity profileActivity = (PersonalProfileActivity) this.target;
                ActivityResult result2 = (ActivityResult) obj;
                int noRequest2 = PersonalProfileActivity.NO_REQUEST;
                // Any result other than OK leaves the avatar fields and the image view unchanged.
                if (result2.getResultCode() == -1) {
                    Intent data2 = result2.getData();
                    String stringExtra = data2 != null ? data2.getStringExtra("mine_extra_avatar_local_uri") : null;
                    if (stringExtra == null) {
                        stringExtra = "";
                    }
                    // Missing extras become empty strings and are then trimmed, so whitespace-only
                    // values count as absent.
                    String localUri = kotlin.text.StringsKt.trim((CharSequence) stringExtra).toString();
                    Intent data3 = result2.getData();
                    String stringExtra2 = data3 != null ? data3.getStringExtra("mine_extra_avatar_local_path") : null;
                    if (stringExtra2 == null) {
                        stringExtra2 = "";
                    }
                    String localPath = kotlin.text.StringsKt.trim((CharSequence) stringExtra2).toString();
                    // A local uri takes priority over a remote url. The url branch below runs only
                    // when no usable local uri came back.
                    if (localUri.length() > 0) {
                        profileActivity.avatarUri = Uri.parse(localUri);
                        // A blank local path is stored as null. This also covers the empty string
                        // the avatar screen sends when the picked entity had no path.
                        if (kotlin.text.StringsKt.isBlank(localPath)) {
                            localPath = null;
                        }
                        profileActivity.avatarLocalPath = localPath;

                        Uri uri = profileActivity.avatarUri;
                        if (uri != null) {
                            XRoundImageView ivAvatar = ((PersonalProfileActivityBinding) profileActivity.getBinding()).ivAvatar;
                            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(profileActivity);
                            com.bumptech.glide.RequestBuilder request = requestManager.load(uri);
                            Context context = ivAvatar.getContext();
                            // Glide loads the uri into the avatar view with a cross-fade; if
                            // loading fails, a placeholder drawable is shown instead.
                            request.error(requestManager.load(new ImageLoadFailedDrawable(context))).transition(DrawableTransitionOptions.withCrossFade())
                                    .into(ivAvatar);
                            return;
                        }
                        return;
                    }
                    Intent data4 = result2.getData();
                    String stringExtra3 = data4 != null ? data4.getStringExtra("mine_extra_avatar_url") : null;
                    if (stringExtra3 == null) {
                        stringExtra3 = "";
                    }
                    String avatarUrl = kotlin.text.StringsKt.trim((CharSequence) stringExtra3).toString();
                    if (avatarUrl.length() > 0) {
                        // The local uri and path are cleared so that the remote url becomes the
                        // only avatar source.
                        profileActivity.avatarUri = null;
                        profileActivity.avatarLocalPath = null;
                        profileActivity.avatarUrl = avatarUrl;

                        XRoundImageView ivAvatar2 = ((PersonalProfileActivityBinding) profileActivity.getBinding()).ivAvatar;
                        com.bumptech.glide.RequestManager requestManager2 = com.bumptech.glide.Glide.with(profileActivity);
                        com.bumptech.glide.RequestBuilder request2 = requestManager2.load(avatarUrl);
                        Context context2 = ivAvatar2.getContext();
                        request2.error(requestManager2.load(new ImageLoadFailedDrawable(context2))).transition(DrawableTransitionOptions.withCrossFade())
                                .into(ivAvatar2);
                        return;
                    }
                    return;
                }
                return;
            default:
                UpdateAvatarActivity updateAvatarActivity = (UpdateAvatarActivity) this.target;
                ActivityResult result3 = (ActivityResult) obj;
                int initialCode = UpdateAvatarActivity.initialCode;
                // Only an OK album result is handled; a cancelled pick leaves the avatar screen
                // open.
                if (result3.getResultCode() == -1) {
                    Intent data5 = result3.getData();
                    ArrayList parcelableArrayListExtra2 = Build.VERSION.SDK_INT >= 33 ? data5 != null ? data5.getParcelableArrayListExtra("selectedDataList", MediaEntity.class) : null : data5 != null ? data5.getParcelableArrayListExtra("selectedDataList") : null;
                    // Only the first picked entity is used, even if the album returned several.
                    MediaEntity mediaEntity = parcelableArrayListExtra2 != null ? (MediaEntity) kotlin.collections.CollectionsKt.firstOrNull((List) parcelableArrayListExtra2) : null;
                    Uri entityUri = mediaEntity != null ? mediaEntity.getUri() : null;
                    Uri pickedUri = entityUri;
                    // Fall back to the file path when the entity has no content uri
                    if (pickedUri == null && mediaEntity != null) {
                        String path = mediaEntity.getPath();
                        if (path != null && !kotlin.text.StringsKt.isBlank(path)) {
                            pickedUri = Uri.fromFile(new File(path));
                        }
                    }
                    // With neither a content uri nor a non-blank path there is nothing to return,
                    // so the user is told the pick failed and the screen stays open.
                    if (pickedUri == null) {
                        String message2 = updateAvatarActivity.getString(R.string.mine_avatar_pick_failed_toast);
                        ToastUtil.showToast(message2);
                        return;
                    }
                    // The result carries the uri and the path under the keys that action 1 reads.
                    // An absent path is sent as an empty string.
                    Intent intent = new Intent();
                    intent.putExtra("mine_extra_avatar_local_uri", pickedUri.toString());
                    String localPath2 = mediaEntity != null ? mediaEntity.getPath() : null;
                    intent.putExtra("mine_extra_avatar_local_path", localPath2 != null ? localPath2 : "");
                    updateAvatarActivity.setResult(-1, intent);
                    updateAvatarActivity.finish();
                    return;
                }
                return;
        }
    }
}
