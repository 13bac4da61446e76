package app.message.list

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import app.idol.chat.UiConversation
import app.message.binding.ConversationItemBinding
import app.push.HomeHelper
import app.ui.placeholder.ImageLoadFailedDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.app.yuni.message.R
import com.app.yuni.message.rong.CallTextMessage
import com.app.yuni.message.rong.toConversationSummaryText
import com.app.yuni.widget.R as WidgetR
import com.app.yuni.widget.recycler.SwipeMenuLayout
import com.app.yuni.widget.recycler.SwipeMenuRecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import spark.SparkIconResolver
import swipe.SwipeMenuClickListener

class ConversationListAdapter : BaseQuickAdapter<UiConversation, RecyclerView.ViewHolder>() {
    /**
     * Patterns use the default locale read once when the adapter is created, and the same
     * formatter instances serve every row.
     */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val dateTimeFormat = SimpleDateFormat("M月d日 HH:mm", Locale.getDefault())
    val dateFormat = SimpleDateFormat("yyyy年M月d日", Locale.getDefault())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: UiConversation?) {
        val vh = holder as ItemViewHolder
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // last.
        val conv = item ?: return
        val binding = vh.item

        //region 侧滑菜单：根据置顶状态更新
        var swipeMenuLayout = vh.itemView as? SwipeMenuLayout
        val pinned = conv.isTop
        // The menu exists only when createViewHolder wrapped the row in a SwipeMenuLayout; plain
        // rows skip this block.
        swipeMenuLayout?.also { sml ->
            sml.menuView?.also { menuView ->
                menuView.findViewById<View?>(WidgetR.id.menu_group_normal)?.isVisible = true
                menuView.findViewById<View?>(WidgetR.id.menu_confirm)?.isVisible = false
                menuView.findViewById<TextView?>(WidgetR.id.menu_pin)?.also { pin ->
                    if (pinned) {
                        pin.text = "取消置顶"
                        pin.setBackgroundColor(Color.parseColor("#F9ACDA"))
                    } else {
                        pin.text = "置顶"
                        pin.setBackgroundColor(Color.parseColor("#FF5EB5"))
                    }
                }
            }
        }
        //endregion
        //region 顶部：头像 + 昵称
        // 头像（当头像 URL 改变时才重新加载）
        val newAvatarUrl = conv.serverIdolAvatar
        val avatarIv = binding.ivAvatar
        val context = avatarIv.context
        // The URL tag lets a recycled row skip reloading the same avatar; when both tag and URL
        // are null, no load is issued.
        val oldAvatarUrl = avatarIv.getTag(R.id.iv_avatar) as? String
        if (oldAvatarUrl != newAvatarUrl) {
            // 更新标签
            avatarIv.setTag(R.id.iv_avatar, newAvatarUrl)
            val requestManager = Glide.with(context)
            val avatarContext = avatarIv.context
            requestManager
                .load(newAvatarUrl)
                .error(requestManager.load(ImageLoadFailedDrawable(avatarContext)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(avatarIv)
        }

        // 分割线（需要满足以下三个全部条件，才会展示）：
        // 第 1 个：该会话已置顶
        // 第 2 个：下方还有会话
        // 第 3 个：下方会话未置顶
        val belowConv = items.getOrNull(position + 1)
        // Example: pinned A, pinned B, unpinned C puts the line under B only, closing the pinned
        // block. The last row never shows it, and a pin change on the next item means this row
        // needs rebinding too.
        val shouldShowDividerLine = conv.isTop && belowConv != null && !belowConv.isTop
        binding.vTopPartingLine.isVisible = shouldShowDividerLine

        // 昵称
        val serverIdolName = conv.serverIdolName
        binding.tvUsername.text = serverIdolName
        //endregion
        //region 中间：消息内容（左）、未读提示（右上）
        // 内容：有草稿则追加草稿，没草稿则展示消息内容摘要
        val draft = conv.draft
        // A non-blank draft wins over the latest message.
        val contentText = (
            if (!draft.isNullOrBlank()) {
                SpannableStringBuilder().apply {
                    val prefix = "[草稿]"
                    val color = ContextCompat.getColor(vh.itemView.context, R.color.message_conversation_draft_prefix)
                    // The exclusive span colours only the prefix; the draft appended next does not
                    // inherit it.
                    append(prefix, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(draft)
                }
            } else {
                val latestMsg = conv.latestMessage
                when (latestMsg) {
                    is CallTextMessage -> "[语音通话]"

                    else -> latestMsg?.toConversationSummaryText()
                }
            }
        )
        // A null or blank summary hides the line instead of leaving an empty gap.
        if (contentText.isNullOrBlank()) {
            binding.tvContent.visibility = View.GONE
            binding.tvContent.text = ""
        } else {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = contentText
        }

        // 未读
        binding.tvUnreadCount.apply {
            val cnt = conv.unreadMessageCount
            // Zero or negative counts hide the badge; larger counts print in full with no cap.
            if (cnt > 0) {
                visibility = View.VISIBLE
                text = cnt.toString()
            } else {
                visibility = View.GONE
                text = ""
            }
        }
        //endregion
        //region 底部：时间（右）、脉冲（右下）、左上角状态图标
        // 底部-时间（右）
        binding.tvTime.text = formatMsgSentTime(conv.sentTime)

        val spark = HomeHelper.toSparkIcon(conv.sparkState, conv.sparkVisible)
        val sparkUi = spark?.let {
            SparkUiState(
                SparkIconResolver.resolve(it.iconKind),
                conv.sparkDisplayText,
            )
        }
        // No spark state hides both icon and text; with an icon shown, the text still hides when
        // blank.
        if (sparkUi == null) {
            binding.ivSpark.visibility = View.GONE
            binding.tvSparkStatus.visibility = View.GONE
            binding.tvSparkStatus.text = ""
        } else {
            val statusText = sparkUi.displayText
            binding.ivSpark.visibility = View.VISIBLE
            binding.ivSpark.setImageResource(sparkUi.iconResId)
            binding.tvSparkStatus.text = statusText
            binding.tvSparkStatus.isVisible = statusText.isNotBlank()
        }
        //endregion
    }

    /**
     * 格式化消息发送时间（用于会话/消息列表展示）
     *
     * - 今天：HH:mm
     * - 昨天：昨天 HH:mm
     * - 今年（非今天/昨天）：M月d日 HH:mm
     * - 非今年：yyyy年M月d日
     *
     * @param time 毫秒时间戳
     */
    private fun formatMsgSentTime(time: Long): String {
        // Zero or negative timestamps render as an empty string.
        if (time <= 0) return ""

        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply { timeInMillis = time }

        val isThisYear = now.get(Calendar.YEAR) == target.get(Calendar.YEAR)

        // 以「自然日」计算
        fun startOfDay(cal: Calendar): Calendar = (cal.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val nowStartOfDay = startOfDay(now)
        val targetStartOfDay = startOfDay(target)
        // Counts whole days between midnights: a message at 23:50 read at 00:10 gives dayDiff 1
        // and shows as 昨天 23:50.
        val dayDiff = (nowStartOfDay.timeInMillis - targetStartOfDay.timeInMillis) / (24L * 60L * 60L * 1000L)

        // A future time gives a negative dayDiff and falls through to the year checks.
        return when {
            dayDiff == 0L -> timeFormat.format(time)
            dayDiff == 1L -> "昨天 ${timeFormat.format(time)}"
            isThisYear -> dateTimeFormat.format(time)
            else -> dateFormat.format(time)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val viewBinding = ConversationItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val swipeMenuEnabled = parent as? SwipeMenuRecyclerView
        var itemView: ViewGroup = viewBinding.root
        // Wrap only when the list enables swiping and supplies either a menu layout or menu items;
        // otherwise the binding root is the item view.
        if (swipeMenuEnabled?.swipeMenuEnabled == true && (swipeMenuEnabled.menuLayoutResId != 0 || swipeMenuEnabled.menuItems.isNotEmpty())) {
            itemView = SwipeMenuLayout(swipeMenuEnabled.context)
            itemView.addView(viewBinding.root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))

            val menuLayoutResId = swipeMenuEnabled.menuLayoutResId
            // A non-zero layout resource takes precedence over menu items.
            if (menuLayoutResId != 0) {
                itemView.setMenuLayout(menuLayoutResId)
                itemView.onMenuViewClickListener = SwipeMenuClickListener(swipeMenuEnabled, itemView, 0)
            } else {
                itemView.setMenuItems(swipeMenuEnabled.menuItems)
                itemView.onMenuItemClickListener = SwipeMenuClickListener(swipeMenuEnabled, itemView, 1)
            }
            itemView.onMenuStateChangedListener = SwipeMenuClickListener(swipeMenuEnabled, itemView, 2)
        }

        // The binding is passed separately because the item view may be the wrapper rather than
        // the binding root.
        return ItemViewHolder(itemView, viewBinding)
    }
}
