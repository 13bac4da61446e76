package androidx.work.impl;

import accessibility.CommandArguments;
import accessibility.ViewCommand;

import analytics.AnalyticsCallback;
import analytics.AnalyticsEventTime;
import analytics.PlaybackStatsTracker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.e0_2;
import androidx.media3.common.k0_2;
import androidx.media3.common.t0_2;
import androidx.media3.common.x0_2;

import androidx.viewbinding.ViewBinding;

import codecs.CodecInfo;
import codecs.CodecMimeTypes;
import codecs.CodecScorer;

import collect.ListBuilder;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.message.entity.SpecificMomentPollingInterruptReason;
import com.app.yuni.message.fragment.ConversationCallbacks;
import com.app.yuni.message.fragment.ConversationFragment;
import com.app.yuni.message.vm.ConversationViewModel;
import com.app.yuni.mirror.fragment.MirrorGalleryFragment;
import com.app.yuni.photo.activity.PhotoAlbumActivity;
import com.core.base.ktx.AppLogger;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.common.collect.ImmutableList;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import consumers.ItemConsumer;

import cues.CueGroupData;

import dbcallback.DatabaseCallback;

import extractor.StreamMetadata;
import extractor.TimestampMapper;

import io.rong.imlib.thread.IAction;
import io.rong.imlib.url.StaticConfigManager;

import items.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import mediautil.ListenerEvent;
import mediautil.MathUtils;
import mediautil.ValueConsumer;

import app.mirror.binding.GalleryPageFragmentBinding;
import app.mirror.binding.ImagePreviewActivityBinding;

import openhelper.OpenHelper;
import openhelper.OpenHelperFactory;

import org.libpag.PAGFile;

import playback.DecoderStats;
import playback.PlayerComponent;

import results.ResultCallback;

import trackselection.SelectionParameters;
import trackselection.TrackCandidate;
import trackselection.TrackListFactory;

// Shared callback implementation; field a selects the behaviour of the multi-case callbacks.
public final class p_2 implements OpenHelperFactory, ListenerEvent, PAGFile.LoadListener, ResultCallback, ViewCommand,
      CodecScorer, IAction, ItemConsumer, TrackListFactory, ValueConsumer, TimestampMapper {
   public final int a;
   public final Object b;

   public p_2(int kind, Object target) {
      a = kind;
      b = target;
   }

   /**
    * One candidate per track: trackIndex runs 0 to group.a - 1, so support needs at least group.a
    * entries.
    */
   @Override
   public List buildFormats(int groupIndex, t0_2 group, int[] support) {
      SelectionParameters parameters = (SelectionParameters) this.b;
      ListBuilder builder = ImmutableList.l();
      for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
         builder.add(new TrackCandidate(groupIndex, group, trackIndex, parameters, support[trackIndex]));
      }
      return builder.build();
   }

   @Override
   public void accept(Object o) {
      ((ListBuilder) b).add((Item) o);
   }

   @Override
   public void action() {
      StaticConfigManager.a((StaticConfigManager) b);
   }

   @Override
   public void onActivityResult(Object o) {
      // Kind 13 sends a picked image, kind 14 refreshes the gallery, and any other kind goes to
      // PhotoAlbumActivity.
      int kind = a;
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
               // On API 33 and above the list comes from r_2.m; below that, from the
               // "selectedDataList" extra. A null intent yields no selection.
               if (Build.VERSION.SDK_INT >= 33) {
                  if (data != null) {
                     selected = androidx.activity.r_2.m(data);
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
                  entity = (MediaEntity) CollectionsKt.firstOrNull((List) selected);
               } else {
                  entity = null;
               }
               if (entity == null) {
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
                     // Polling is interrupted and state reset before the send starts.
                     fragment.interruptPolling(SpecificMomentPollingInterruptReason.SEND_MESSAGE);
                     fragment.resetMessageState();
                     fragment.suggestionRequested = true;
                     ((ConversationViewModel) fragment.getViewModel())
                           .sendImageMessage(fragment.targetId, uri, entity.getPath(), new ConversationCallbacks(fragment, 13));
                  }
               }
            }
            return;
         }
         case 14: {
            MirrorGalleryFragment fragment = (MirrorGalleryFragment) target;
            ActivityResult result = (ActivityResult) o;
            if (result.getResultCode() == -1) {
               ViewBinding binding = fragment.binding;
               SmartRefreshLayout refreshLayout = ((GalleryPageFragmentBinding) binding).refreshLayout;
               fragment.onRefreshEvent(refreshLayout);
            }
            return;
         }
         default: {
            PhotoAlbumActivity activity = (PhotoAlbumActivity) target;
            ActivityResult result = (ActivityResult) o;
            if (result.getResultCode() == -1) {
               MediaEntity entity;
               if (Build.VERSION.SDK_INT >= 33) {
                  Intent intent = result.getData();
                  if (intent != null) {
                     entity = (MediaEntity) androidx.activity.r_2.k(intent);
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
                  activity.onMediaSelected(CollectionsKt.arrayListOf(new MediaEntity[]{entity}));
               } else {
                  Intent intent = result.getData();
                  if (intent != null) {
                     imagePath = intent.getStringExtra("extra_result_image_path");
                  }
                  if (imagePath != null && !StringsKt.isBlank(imagePath)) {
                     activity.onMediaSelected(CollectionsKt.arrayListOf(new MediaEntity[]{MediaEntity.Factory.fromPath(imagePath)}));
                  }
               }
            }
            return;
         }
      }
   }

   @Override
   public OpenHelper createOpenHelper(com.google.android.material.internal.a_2 configuration) {
      Context context = (Context) this.b;
      String name = (String) configuration.e;
      DatabaseCallback callback = (DatabaseCallback) configuration.f_3;
      // A null or empty name throws before any helper is built.
      if (name == null || name.length() == 0) {
         throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
      }
      return new androidx.sqlite.db.framework.c_2(context, name, callback, true, true);
   }

   @Override
   public long scaleTimestamp(long timeUs) {
      StreamMetadata metadata = (StreamMetadata) this.b;
      // Microseconds to sample index: 500000 µs at 44100 Hz gives 22050, clamped to
      // 0..totalSamples-1. The product overflows past about 2.09e14 µs at 44100 Hz.
      return MathUtils.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
   }

   @Override
   public int matchesRequest(Object o) {
      androidx.media3.common.p_2 format = (androidx.media3.common.p_2) this.b;
      CodecInfo codec = (CodecInfo) o;
      String mimeType = codec.mimeType;
      // Returns 0 unless the codec MIME type matches format.n or its alternative; returns 1 only
      // when format support and adaptation both hold.
      if (!mimeType.equals(format.n) && !mimeType.equals(CodecMimeTypes.alternativeMimeType(format))) {
         return 0;
      }
      if (codec.supportsFormat(format, false) && codec.supportsAdaptation(format)) {
         return 1;
      }
      return 0;
   }

   @Override
   public void invoke(Object o) {
      // Kinds 7, 8, 11 and any other unlisted kind fall to the default and do nothing.
      switch (a) {
         case 1: {
            androidx.media3.common.c0 metadata = (androidx.media3.common.c0) this.b;
            ((k0_2) o).p(metadata);
            return;
         }
         case 2: {
            x0_2 value = (x0_2) this.b;
            ((k0_2) o).q(value);
            return;
         }
         case 3: {
            CueGroupData cueGroup = (CueGroupData) this.b;
            ((k0_2) o).d(cueGroup);
            return;
         }
         case 4: {
            PlayerComponent component = (PlayerComponent) this.b;
            ((k0_2) o).p(component.player.metadata);
            return;
         }
         case 5: {
            e0_2 value = (e0_2) this.b;
            ((k0_2) o).s(value);
            return;
         }
         case 6: {
            List values = (List) this.b;
            ((k0_2) o).w(values);
            return;
         }
         case 9: {
            PlaybackException error = (PlaybackException) this.b;
            ((PlaybackStatsTracker) (AnalyticsCallback) o).playbackError = error;
            return;
         }
         case 10: {
            DecoderStats stats = (DecoderStats) this.b;
            PlaybackStatsTracker tracker = (PlaybackStatsTracker) (AnalyticsCallback) o;
            // Totals accumulate across calls; they are never reset here.
            tracker.droppedTotal += stats.droppedCount;
            tracker.renderedTotal += stats.renderedCount;
            return;
         }
         default:
            // Nothing to report for the remaining events.
            return;
      }
   }

   @Override
   public void onLoad(PAGFile file) {
      ImagePreviewActivityBinding binding = (ImagePreviewActivityBinding) this.b;
      View pagView = binding.pagView;
      // The click listener is attached before the post, so it is in place when the posted action
      // runs.
      pagView.setOnClickListener(new androidx.appcompat.app.c_2(5, binding));
      binding.pagView.post(new androidx.appcompat.app.n_2(10, binding));
   }

   @Override
   public boolean perform(View view, CommandArguments arguments) {
      BottomSheetDragHandleView handle = (BottomSheetDragHandleView) this.b;
      return handle.c();
   }

   /**
    * eventTime is not stored; only kind and target are kept.
    */
   public p_2(AnalyticsEventTime eventTime, Object target, int kind) {
      a = kind;
      b = target;
   }

   public p_2(AnalyticsEventTime eventTime, Object target, long value) {
      // Kind is always 11, which invoke handles as the no-op default; eventTime and value are not
      // stored.
      a = 11;
      this.b = target;
   }
}
