/*
 * Handles the results of launched activities and list item clicks for several screens.
 * onActivityResult acts only on RESULT_OK. For that result, kind 13 sends the first picked media
 * as an image message in a conversation, and kind 14 reloads a gallery page. Every other kind
 * hands one chosen media item to a photo album activity. onClick ignores the kind and passes its
 * three arguments straight to the function held in b.
 */
package androidx.work.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.IntentCompat;

import androidx.viewbinding.ViewBinding;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.message.entity.SpecificMomentPollingInterruptReason;
import com.app.yuni.message.fragment.ConversationFragment;
import com.app.yuni.message.fragment.MessageFragmentCallback;
import com.app.yuni.message.vm.ConversationViewModel;
import com.app.yuni.mirror.fragment.MirrorGalleryFragment;
import com.app.yuni.photo.activity.PhotoAlbumActivity;
import com.core.base.ktx.AppLogger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.chad.library.adapter4.BaseQuickAdapter;

import listener.OnMenuViewClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.mirror.binding.GalleryPageFragmentBinding;

// Shared callback implementation; field a selects the behaviour of the multi-case callbacks.
public final class p_2 implements ActivityResultCallback, OnMenuViewClickListener, BaseQuickAdapter.OnItemClickListener {
   /**
    * Only onActivityResult reads this: 13 and 14 have their own branches, and any other value
    * takes the photo album branch.
    */
   public final int a;
   /**
    * Cast per branch to ConversationFragment, MirrorGalleryFragment, PhotoAlbumActivity or
    * Function3; a mismatched object throws ClassCastException when the callback fires.
    */
   public final Object b;

   public p_2(int kind, Object target) {
      a = kind;
      b = target;
   }

   @Override
   public void onActivityResult(Object o) {
      int kind = a;
      // Both stay null unless a branch finds a value, and null later means nothing usable was
      // returned.
      String imagePath = null;
      Uri uri = null;
      Object target = this.b;
      switch (kind) {
         case 13: {
            ConversationFragment fragment = (ConversationFragment) target;
            ActivityResult result = (ActivityResult) o;
            // Nothing happens unless getResultCode() equals -1, the value of Activity.RESULT_OK.
            if (result.getResultCode() == -1) {
               Intent data = result.getData();
               ArrayList selected;
               // On API 33 and above the list comes from IntentCompat; below that, from the
               // "selectedDataList" extra. A null intent yields no selection.
               if (Build.VERSION.SDK_INT >= 33) {
                  if (data != null) {
                     selected = IntentCompat.getParcelableArrayListExtra(data, "selectedDataList", MediaEntity.class);
                  } else {
                     selected = null;
                  }
               } else if (data != null) {
                  selected = data.getParcelableArrayListExtra("selectedDataList");
               } else {
                  selected = null;
               }
               MediaEntity entity;
               if (selected != null) {
                  // Only the first selected item is sent; an empty list yields null, which is
                  // handled the same as a missing list.
                  entity = (MediaEntity) CollectionsKt.firstOrNull((List) selected);
               } else {
                  entity = null;
               }
               if (entity == null) {
                  // This logs and returns without sending anything or touching the conversation
                  // state.
                  AppLogger.error(fragment, "registerForActivityResult: selectedMedia is null");
               } else {
                  Uri entityUri = entity.getUri();
                  // With no URI, the path becomes a file URI; a path for which isBlank is true
                  // counts as absent.
                  if (entityUri == null) {
                     String filePath = entity.getPath();
                     if (filePath != null) {
                        if (StringsKt.isBlank(filePath)) {
                           filePath = null;
                        }
                        if (filePath != null) {
                           uri = Uri.fromFile(new File(filePath));
                        }
                     }
                  } else {
                     uri = entityUri;
                  }
                  if (uri == null) {
                     AppLogger.error(fragment, "sendSelectedImageMessage: localUri is null");
                  } else {
                     // Polling is interrupted and the message state reset before sending. The raw
                     // path is also passed to the send call, and it may be null when the URI came
                     // straight from the entity.
                     fragment.interruptPolling(SpecificMomentPollingInterruptReason.SEND_MESSAGE);
                     fragment.resetMessageState();
                     fragment.suggestionRequested = true;
                     ((ConversationViewModel) fragment.getViewModel())
                           .sendImageMessage(fragment.targetId, uri, entity.getPath(), new MessageFragmentCallback(fragment, 13));
                  }
               }
            }
            return;
         }
         case 14: {
            MirrorGalleryFragment fragment = (MirrorGalleryFragment) target;
            ActivityResult result = (ActivityResult) o;
            if (result.getResultCode() == -1) {
               // The binding must be a GalleryPageFragmentBinding; a successful result reloads the
               // page as if the user had pulled to refresh.
               ViewBinding binding = fragment.binding;
               SmartRefreshLayout refreshLayout = ((GalleryPageFragmentBinding) binding).refreshLayout;
               fragment.onRefresh(refreshLayout);
            }
            return;
         }
         // Every kind other than 13 and 14 lands here, so a wrong kind surfaces as a
         // PhotoAlbumActivity cast failure.
         default: {
            PhotoAlbumActivity activity = (PhotoAlbumActivity) target;
            ActivityResult result = (ActivityResult) o;
            if (result.getResultCode() == -1) {
               MediaEntity entity;
               // Same version split as kind 13, but this reads a single parcelable extra instead
               // of a list.
               if (Build.VERSION.SDK_INT >= 33) {
                  Intent intent = result.getData();
                  if (intent != null) {
                     entity = (MediaEntity) IntentCompat.getParcelableExtra(intent, "extra_result_media_entity", MediaEntity.class);
                  } else {
                     entity = null;
                  }
               } else {
                  Intent intent = result.getData();
                  if (intent != null) {
                     entity = (MediaEntity) intent.getParcelableExtra("extra_result_media_entity");
                  } else {
                     entity = null;
                  }
               }
               // The media entity wins; only without one is the image-path extra used. A path for
               // which isBlank is true is ignored, and with neither nothing is selected.
               if (entity != null) {
                  activity.onSelectionConfirmed(CollectionsKt.arrayListOf(new MediaEntity[]{entity}));
               } else {
                  // The intent is fetched again because the earlier lookup was scoped to the
                  // version branches.
                  Intent intent = result.getData();
                  if (intent != null) {
                     imagePath = intent.getStringExtra("extra_result_image_path");
                  }
                  if (imagePath != null && !StringsKt.isBlank(imagePath)) {
                     // For example, a path of "   " is skipped and nothing is confirmed, while a
                     // real path is wrapped by fromPath into a one-item list.
                     activity.onSelectionConfirmed(CollectionsKt.arrayListOf(new MediaEntity[]{MediaEntity.Factory.fromPath(imagePath)}));
                  }
               }
            }
            return;
         }
      }
   }

   /** Kind 21: a list row click, handed to the (adapter, view, position) function in b. */
   @Override
   public void onClick(BaseQuickAdapter adapter, View view, int position) {
      ((kotlin.jvm.functions.Function3) this.b).invoke(adapter, view, position);
   }
}
