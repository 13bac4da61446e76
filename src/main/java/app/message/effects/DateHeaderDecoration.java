/*
 * Decorates a message RecyclerView with centred time labels. getItemOffsets reserves headerHeight
 * above each position that isHeaderPosition picks, onDraw paints the label into that gap, and
 * onDrawOver paints a sticky copy for the first visible message at the top edge. All three read
 * the list through getMessages, so they agree on which rows carry a label. The sticky copy is
 * drawn only while stickyPaint's alpha is above zero, and animateStickyAlpha moves that alpha.
 * onDraw also binds a DateHeaderScrollListener to whichever RecyclerView it is drawing for.
 */
package app.message.effects;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.AnimatorUpdateDispatcher;
import app.font.FontCache;
import app.message.effects.MessageDateFormatter;

import com.app.yuni.common.font.FontManager.FontFamily;
import com.app.yuni.common.font.FontManager.FontStyle;
import com.app.yuni.common.font.FontManager.FontWeight;
import com.app.yuni.message.adapter.MessageAdapter;
import com.app.yuni.message.entity.UiMessage;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

/**
 * 消息列表时间气泡：与上一条消息间隔达到 1 小时的消息上方显示时间。
 *
 * <p>规则：
 * <ul>
 *     <li>第一条消息 → 显示时间</li>
 *     <li>相邻两条相差 ≥ {@value #INTERVAL_MS} ms → 后一条显示时间</li>
 *     <li>其他 → 不显示，不占空间</li>
 * </ul>
 *
 * <p>吸顶时间条的 alpha 由滚动监听 + ValueAnimator 控制淡入淡出。
 */
public final class DateHeaderDecoration extends RecyclerView.ItemDecoration {

    /** 间隔大于等于此值（毫秒）才显示时间气泡 */
    private static final long INTERVAL_MS = 60L * 60 * 1000; // 1 小时

    // ────── 样式参数 ──────
    private static final int HEADER_HEIGHT_DP = 28;
    /** 不显示气泡时的顶部间距（dp）。0 表示紧贴。 */
    private static final int NON_HEADER_OFFSET_DP = 0;

    /**
     * System display metrics are used, so dp and sp sizes follow the device density rather than
     * any per-context override.
     */
    public final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    /**
     * applyDimension gives 28 × density and the cast truncates, so density 2.75 gives 77.0 and
     * then 77 px. getItemOffsets reserves exactly this height, and both draw passes use it again
     * as the label box.
     */
    public final int headerHeight =
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_HEIGHT_DP, displayMetrics);
    /**
     * With NON_HEADER_OFFSET_DP at 0 this is always 0, so rows without a label get no extra top
     * space.
     */
    public final int nonHeaderOffset =
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, NON_HEADER_OFFSET_DP, displayMetrics);

    // 普通行内时间气泡画笔
    public final Paint headerPaint = createHeaderPaint();
    /**
     * onDraw passes this as the digit paint, so only this paint and stickyTextPaint receive the
     * D-DIN typeface; headerPaint keeps its default face for non-digit runs.
     */
    public final Paint headerTextPaint = createHeaderPaint();

    // 滚动吸顶时间气泡画笔（alpha 由动画驱动）
    public final Paint stickyPaint = new Paint(headerPaint) {{
        // Starting at alpha 0 keeps the sticky label hidden until an animation raises it, because
        // onDrawOver returns early while stickyPaint's alpha is 0.
        setAlpha(0);
    }};
    public final Paint stickyTextPaint = new Paint(headerTextPaint) {{
        setAlpha(0);
    }};

    /**
     * 将消息时间转换为气泡文本。
     */
    public final MessageDateFormatter timeFormatter =
            new MessageDateFormatter();

    // ────── 滚动吸顶状态 ──────
    public RecyclerView recyclerView;
    /**
     * Kept so it can be removed from the old RecyclerView when the decoration starts drawing for a
     * different one.
     */
    public DateHeaderScrollListener scrollListener;
    /**
     * Held so that a new fade, or a rebind to another list, can cancel a running one before
     * replacing it.
     */
    public ValueAnimator fadeAnimator;
    /**
     * Set when binding from canScrollVertically(-1), which is false when the list cannot scroll
     * further up; atTop is true in that case.
     */
    public boolean atTop;

    /**
     * The inline and sticky paints all start from this. The sticky ones copy it through the Paint
     * copy constructor and differ only in alpha and typeface.
     */
    public final Paint createHeaderPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        paint.setColor(0x803C3C43);                  // 半透明深灰
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setLinearText(true);
        return paint;
    }

    /** 判断 position 处的消息是否需要在它上方显示时间气泡 */
    public static boolean isHeaderPosition(int position, List<? extends UiMessage> messages) {
        // Out-of-range positions, including NO_POSITION (-1), are never header positions, so
        // callers can pass raw adapter positions.
        if (position < 0 || position >= messages.size()) return false;
        long cur = messages.get(position).getSentTime();
        // A non-positive sent time never gets a label, even at position 0.
        if (cur <= 0) return false;
        if (position == 0) return true; // 第一条消息始终显示时间
        long prev = messages.get(position - 1).getSentTime();
        // When the previous time is non-positive the gap cannot be measured, so the current
        // message gets its own label.
        if (prev <= 0) return true;
        // abs makes out-of-order times count too. Example: prev 10:00:00 and cur 11:00:00 differ
        // by 3,600,000 ms, equal to INTERVAL_MS, so the result is true; cur 10:59:59 differs by
        // 3,599,000, so it is false.
        return Math.abs(cur - prev) >= INTERVAL_MS;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        List<? extends UiMessage> messages = getMessages(parent);
        int position = parent.getChildAdapterPosition(view);
        // Views with no position, or with one beyond the current list, get an empty offset.
        if (position != RecyclerView.NO_POSITION && position < messages.size()) {
            // Only the top edge is set, and the inline label is later drawn inside exactly this
            // band.
            outRect.set(0, isHeaderPosition(position, messages) ? headerHeight : nonHeaderOffset, 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // 数字部分使用 D-DIN 字体
        Typeface dDin = FontCache.getTypeface(parent.getContext(),
                FontFamily.D_DIN_PRO, FontWeight.MEDIUM, FontStyle.NORMAL);
        // If the font can't be loaded, the paints keep their previous typeface and labels still
        // draw.
        if (dDin != null) {
            headerTextPaint.setTypeface(dDin);
            stickyTextPaint.setTypeface(dDin);
        }

        // ── 绑定滚动监听 ──
        if (recyclerView != parent) {
            // The rebind runs on the first draw and whenever the parent changes. It detaches the
            // old listener and cancels any fade, so no listener or animator stays tied to the
            // previous list.
            if (scrollListener != null && recyclerView != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = null;
            recyclerView = null;
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            fadeAnimator = null;

            recyclerView = parent;
            // The initial atTop comes from the scroll position at bind time, not from a scroll
            // event.
            atTop = !parent.canScrollVertically(-1);
            DateHeaderScrollListener listener = new DateHeaderScrollListener(this);
            parent.addOnScrollListener(listener);
            scrollListener = listener;
        }

        // ── 绘制行内时间气泡 ──
        List<? extends UiMessage> messages = getMessages(parent);
        // The return comes after binding, so the scroll listener is attached even while the list
        // is empty.
        if (messages.isEmpty()) return;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // getChildAdapterPosition can return NO_POSITION for detached or animating children.
            // isHeaderPosition rejects it, so the get below stays in range.
            if (!isHeaderPosition(position, messages)) continue;

            long sentTime = messages.get(position).getSentTime();
            String dateString = timeFormatter.formatDate(sentTime);
            float widthCenter = parent.getWidth() / 2.0f;

            float headerBottom = child.getTop();
            // The label fills the gap that getItemOffsets reserved, ending at the child's top. For
            // example, child top 300 with headerHeight 77 gives a band from 223 to 300.
            float headerTop = headerBottom - headerHeight;
            drawMixedText(canvas, dateString, headerTop, headerBottom, widthCenter,
                    headerPaint, headerTextPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // ── 吸顶条 ──
        RecyclerView.LayoutManager wm = parent.getLayoutManager();
        // The sticky label needs findFirstVisibleItemPosition, so other layout managers get no
        // sticky label.
        if (!(wm instanceof LinearLayoutManager)) return;
        LinearLayoutManager lm = (LinearLayoutManager) wm;

        List<? extends UiMessage> allMessages = getMessages(parent);
        // While alpha is 0, nothing is measured or drawn.
        if (allMessages.isEmpty() || stickyPaint.getAlpha() <= 0) return;

        int firstVisibleIndex = lm.findFirstVisibleItemPosition();
        if (firstVisibleIndex == RecyclerView.NO_POSITION || firstVisibleIndex >= allMessages.size()) return;

        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(firstVisibleIndex);
        // The first visible position may have no bound holder during layout; the sticky label is
        // then skipped for that frame.
        if (holder == null || holder.itemView == null) return;

        // 下一条消息带时间气泡时，吸顶气泡随当前条目底边上推
        boolean pushed = isHeaderPosition(firstVisibleIndex + 1, allMessages);
        // When the next message has its own label, the band's bottom follows the first item's
        // bottom once that bottom rises above headerHeight. The sticky label therefore slides up
        // ahead of the incoming one. Example: headerHeight 77 with item bottom 40 gives bottom 40
        // and top −37; with item bottom 120 the band stays at 0..77.
        float bottom = pushed
                ? Math.min(headerHeight, holder.itemView.getBottom())
                : headerHeight;
        float top = pushed ? bottom - headerHeight : 0;
        float centerX = parent.getWidth() / 2.0f;

        long sentTime = allMessages.get(firstVisibleIndex).getSentTime();
        String dateString = timeFormatter.formatDate(sentTime);
        drawMixedText(canvas, dateString, top, bottom, centerX, stickyPaint, stickyTextPaint);
    }

    /**
     * 在给定的区域（top ~ bottom）内混排绘制文本。
     * <p>遍历字符，将纯数字/冒号部分用 digitPaint，其余部分用 textPaint，
     * 分段绘制以实现中英文用普通字体、时间类用 D-DIN 字体的混排效果。
     */
    public static void drawMixedText(Canvas canvas, String text,
                                     float top, float bottom, float centerX,
                                     Paint textPaint, Paint digitPaint) {
        // isBlank keeps charAt(0) below away from an empty string and skips whitespace-only text.
        // A band with no height has nothing to centre in.
        if (StringsKt.isBlank(text) || bottom <= top) return;

        // 预计算总宽度
        float totalWidth = 0;
        int segStart = 0;
        // Runs are found by flipping between time characters and other characters. lastIdle holds
        // the kind of the current run and segStart its first index.
        boolean lastIdle = isTimeChar(text.charAt(0));
        // The extra step at i == length flushes the last run; ci equals lastIdle there, so the
        // kind does not flip. For "Today 09:30" the runs are "Today " with textPaint and "09:30"
        // with digitPaint.
        for (int i = 0; i <= text.length(); i++) {
            boolean ci = (i == text.length()) ? lastIdle : isTimeChar(text.charAt(i));
            if (i == text.length() || ci != lastIdle) {
                Paint p = lastIdle ? digitPaint : textPaint;
                totalWidth += p.measureText(text, segStart, i);
                segStart = i;
                lastIdle = ci;
            }
        }
        // Each run is measured with its own paint, so the whole label is centred as one piece
        // rather than run by run.
        if (totalWidth <= 0) return;

        // 计算基线 Y（垂直居中）
        Paint.FontMetrics tmForText = textPaint.getFontMetrics();
        Paint.FontMetrics tmForDigit = digitPaint.getFontMetrics();
        float textTop = Math.min(tmForText.top, tmForDigit.top);
        float textBottom = Math.max(tmForText.bottom, tmForDigit.bottom);
        float textHeight = textBottom - textTop;
        // The wider extent of both paints' metrics is used, so mixed runs share one baseline;
        // FontMetrics.top is negative. Example: a band of 0..77 with top −30 and bottom 8 gives
        // height 38 and a baseline of 0 + 19.5 + 30 = 49.5.
        float baseline = top + (bottom - top - textHeight) / 2f - textTop;

        // 绘制
        float startX = centerX - totalWidth / 2f;
        segStart = 0;
        lastIdle = isTimeChar(text.charAt(0));
        for (int i = 0; i <= text.length(); i++) {
            boolean ci = (i == text.length()) ? lastIdle : isTimeChar(text.charAt(i));
            if (i == text.length() || ci != lastIdle) {
                Paint p = lastIdle ? digitPaint : textPaint;
                canvas.drawText(text, segStart, i, startX, baseline, p);
                startX += p.measureText(text, segStart, i);
                segStart = i;
                lastIdle = ci;
            }
        }
    }

    /** 判断字符是否为时间模式字符（数字或冒号），应使用 D-DIN 字体 */
    public static boolean isTimeChar(char c) {
        // Character.isDigit also accepts non-ASCII decimal digits, which then get the digit paint
        // too.
        return Character.isDigit(c) || c == ':';
    }

    /** 将吸顶画笔的 alpha 从当前值动画到目标值 */
    public static final void animateStickyAlpha(DateHeaderDecoration decoration, int targetAlpha, long duration) {
        Paint stickyPaint = decoration.stickyPaint;
        // Cancelling first leaves only one animator writing the alpha. The new one starts from the
        // current alpha, so a reversal mid-fade continues from where it stopped instead of
        // jumping.
        if (decoration.fadeAnimator != null) {
            decoration.fadeAnimator.cancel();
        }
        // A call whose target equals the current alpha leaves the paint untouched once the running
        // animator is stopped.
        if (stickyPaint.getAlpha() == targetAlpha) return;
        ValueAnimator animator = ValueAnimator.ofInt(stickyPaint.getAlpha(), targetAlpha);
        animator.setDuration(duration);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(11, decoration));
        animator.start();
        // Stored so that a later call or an onDraw rebind can cancel it.
        decoration.fadeAnimator = animator;
    }

    // ────── 工具 ──────

    private static List<? extends UiMessage> getMessages(RecyclerView parent) {
        // Any adapter other than MessageAdapter, or a null list, reads as empty, so callers only
        // need to check size and emptiness.
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        List<? extends UiMessage> messages = null;
        if (adapter instanceof MessageAdapter) {
            messages = ((MessageAdapter) adapter).messages;
        }
        return messages != null ? messages : EmptyList.INSTANCE;
    }
}
