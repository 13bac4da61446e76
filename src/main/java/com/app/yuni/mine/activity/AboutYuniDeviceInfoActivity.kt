/*
 * Fills a device-information screen from platform APIs, app metadata, the session store and the IM
 * SDK. initView wires the back button and the service-environment row, then calls
 * refreshDeviceInfo, and onResume calls it again, so every value is re-read whenever the screen
 * returns to the foreground. refreshDeviceInfo writes each value straight into a binding text
 * view. Identifier rows go through setInfoRow, which also makes them copy their trimmed value to
 * the clipboard on tap. Blank values are replaced by the "unavailable" string, and failures in the
 * metadata, memory, IM and device-id lookups are absorbed by runCatching instead of being thrown.
 */
package com.app.yuni.mine.activity

import com.core.base.ktx.SystemBars
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.work.d0_2
import com.app.yuni.common.config.AppServiceEnvironment
import com.app.yuni.common.font.SFProBodyMediumTextView
import com.app.yuni.libim.ImConnectionCenter
import com.app.yuni.mine.R
import com.app.yuni.widget.popup.CommonPopup
import com.core.base.vm.EmptyViewModel
import app.mine.binding.AboutYuniDeviceInfoActivityBinding
import app.device.DeviceIdProvider
import formatting.ByteSizeFormatter
import io.rong.imlib.RongCoreClient
import app.session.SessionManager
import kotlin.math.sqrt

/**
 * 设备信息页：展示渠道、系统、设备、内存与用户标识等信息。
 */
class AboutYuniDeviceInfoActivity : BaseHiltDeviceInfoActivity<AboutYuniDeviceInfoActivityBinding, EmptyViewModel>() {

    @JvmField var popup: CommonPopup? = null
    @JvmField var pendingRefresh: Boolean = false

    override fun AboutYuniDeviceInfoActivityBinding.initView() {
        baseStatusBarView.baseIvBack.setOnClickListener {
            finish()
        }
        baseStatusBarView.baseTvNavTitle.text = getString(R.string.mine_about_yuni_device_info_title)

        llServiceEnvironmentEntry.setOnClickListener(DeviceInfoClickListener(this@AboutYuniDeviceInfoActivity, 1))

        refreshDeviceInfo()
    }

    fun onTopResumedResume() {
    }

    fun onTopResumePause() {
    }

    /**
     * Dismisses any popup still held before the activity is torn down and drops the reference so
     * it is not kept past destruction.
     */
    override fun onDestroy() {
        popup?.dismiss()
        popup = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        refreshDeviceInfo()
    }

    override fun setStatusBar() {
        SystemBars.setColor(
            this,
            binding.root,
            Color.parseColor("#F3FBFF"),
            110
        );
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    /**
     * The row may display the unavailable placeholder, but the clipboard always receives
     * normalizedValue, so tapping a blank row copies an empty string; the label resource text
     * becomes the clip label.
     */
    private fun setInfoRow(view: SFProBodyMediumTextView, labelResId: Int, value: String) {
        val normalizedValue = value.trim()
        view.text = valueOrUnavailable(normalizedValue)
        view.setOnClickListener {
            // 点击后复制信息内容。
            val clipboard = getSystemService(ClipboardManager::class.java)
            clipboard?.setPrimaryClip(ClipData.newPlainText(getString(labelResId), normalizedValue))
        }
    }

    /**
     * 空值兜底：防止出现空白信息影响可读性。
     */
    private fun valueOrUnavailable(raw: String): String {
        return raw.ifBlank { getString(R.string.mine_about_yuni_device_info_unavailable) }
    }

    /**
     * Each side is trimmed and blank sides become the unavailable string before joining, e.g. "
     * Google" and "Pixel 7" give "Google_Pixel 7".
     */
    private fun joinWithUnderscore(left: String, right: String): String {
        val leftValue = valueOrUnavailable(left.trim())
        val rightValue = valueOrUnavailable(right.trim())
        return leftValue + "_" + rightValue
    }

    fun refreshDeviceInfo() {
        // 渠道：读取 Manifest metaData 的 BUILD_CHANNEL（缺省时显示 DEFAULT）。
        val channelValue = runCatching {
            // API 33 (TIRAMISU) and later use the ApplicationInfoFlags overload, while older
            // releases use the int-flag overload. A thrown exception, a missing metaData bundle or
            // a blank value all leave channelValue null.
            val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applicationContext.packageManager.getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                applicationContext.packageManager.getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.GET_META_DATA
                )
            }
            applicationInfo.metaData?.getString("BUILD_CHANNEL")?.trim()?.takeIf { it.isNotEmpty() }
        }.getOrNull()
        binding.tvChannelValue.text = channelValue ?: "DEFAULT"

        // 系统版本。
        binding.tvSystemVersionValue.text = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

        // 设备型号：厂商 + 型号。
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        binding.tvDeviceModelValue.text = joinWithUnderscore(manufacturer, model)

        // 屏幕：尺寸来自真实 DPI 粗略估算；刷新率来自 Display。
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val xdpi = displayMetrics.xdpi
        val ydpi = displayMetrics.ydpi
        // Estimates the diagonal in inches from per-axis DPI, e.g. 1080x2400 px at 400 dpi on both
        // axes gives 2.7 and 6.0 inches, and sqrt(7.29 + 36) is about 6.58. A non-positive DPI
        // yields null, which selects the pixel-only fallback text.
        val screenSizeInches = if (xdpi <= 0f || ydpi <= 0f) {
            null
        } else {
            val widthInches = width / xdpi
            val heightInches = height / ydpi
            sqrt((widthInches * widthInches + heightInches * heightInches).toDouble())
        }
        val screenSizeText = when {
            screenSizeInches == null -> getString(R.string.mine_about_yuni_device_info_screen_size_fallback, width, height)
            // A NaN, infinite or non-positive result also falls back to showing only width and
            // height.
            !screenSizeInches.isFinite() || screenSizeInches <= 0 -> getString(R.string.mine_about_yuni_device_info_screen_size_fallback, width, height)
            else -> getString(R.string.mine_about_yuni_device_info_screen_size_value, screenSizeInches, width, height)
        }
        // The refresh rate comes from the default display through the deprecated accessor and is
        // joined to the size text as "size_rate".
        @Suppress("DEPRECATION")
        val refreshRate = windowManager.defaultDisplay.refreshRate
        val refreshText = buildString {
            append(getString(R.string.mine_about_yuni_device_info_refresh_rate_value, refreshRate))
        }
        binding.tvScreenInfoValue.text = joinWithUnderscore(screenSizeText, refreshText)

        // 内存：应用内存（PSS） + 可用内存/总内存。
        val am = getSystemService(ActivityManager::class.java)
        // Looks up only this process's pid and takes the first entry. A missing ActivityManager, a
        // thrown exception or an empty result each produce the unavailable string. For example, a
        // totalPss of 204800 becomes 209715200 bytes before formatting.
        val appMemoryText = am?.let {
            val pid = android.os.Process.myPid()
            val memoryInfo = runCatching {
                it.getProcessMemoryInfo(intArrayOf(pid)).firstOrNull()
            }.getOrNull()
            if (memoryInfo == null) {
                getString(R.string.mine_about_yuni_device_info_unavailable)
            } else {
                // PSS 单位是 KB，这里换算到 Bytes。
                val totalPssBytes = memoryInfo.totalPss.toLong() * 1024L
                ByteSizeFormatter.format(totalPssBytes)
            }
        } ?: getString(R.string.mine_about_yuni_device_info_unavailable)

        binding.tvAppMemoryValue.text = appMemoryText

        // getMemoryInfo fills the MemoryInfo object in place. When totalMem is not positive only
        // the available amount is shown; otherwise both amounts go into the memory_value format.
        val deviceMemoryText = am?.let {
            val memoryInfo = ActivityManager.MemoryInfo()
            it.getMemoryInfo(memoryInfo)
            val availBytes = memoryInfo.availMem
            val totalBytes = memoryInfo.totalMem
            if (totalBytes <= 0L) {
                ByteSizeFormatter.format(availBytes)
            } else {
                getString(
                    R.string.mine_about_yuni_device_info_memory_value,
                    ByteSizeFormatter.format(availBytes),
                    ByteSizeFormatter.format(totalBytes)
                )
            }
        } ?: getString(R.string.mine_about_yuni_device_info_unavailable)
        binding.tvAvailableMemoryValue.text = deviceMemoryText

        // 用户信息：手机号 / 用户ID。
        val cachedUserInfo = d0_2.d ?: SessionManager.loadUserInfo()
        setInfoRow(binding.tvPhoneValue, R.string.mine_about_yuni_device_info_phone, cachedUserInfo?.phone ?: "")
        setInfoRow(binding.tvUserIdValue, R.string.mine_about_yuni_device_info_user_id, cachedUserInfo?.userId?.toString() ?: "")

        // 融云 ID：以融云 SDK 当前用户（currentUserId）为准。
        val imRegistered = ImConnectionCenter.registered
        // A null current id and a thrown exception both end up as an empty string, which
        // setInfoRow then shows as unavailable.
        val rongUserId =
            kotlin.runCatching { RongCoreClient.getInstance().getCurrentUserId().orEmpty() }.getOrNull().orEmpty()
        setInfoRow(binding.tvRongUserIdValue, R.string.mine_about_yuni_device_info_rong_user_id, rongUserId)

        // 设备 ID。
        val deviceId = runCatching { DeviceIdProvider.getDeviceId() }.getOrDefault("")
        setInfoRow(binding.tvDeviceIdValue, R.string.mine_about_yuni_device_info_device_id, deviceId)

        // 服务环境：未保存时默认 RELEASE，开关表示当前是否为 RELEASE。
        val serviceEnvUnifiedValue = SessionManager.getDeviceStore()
            ?.decodeString("app_service_environment", "")
            .orEmpty()
            .trim()
        val savedServiceEnv = AppServiceEnvironment.values().firstOrNull { it.value.equals(serviceEnvUnifiedValue, ignoreCase = true) }
        val currentServiceEnv = savedServiceEnv ?: AppServiceEnvironment.RELEASE
        binding.switchServiceEnvironment.isChecked = currentServiceEnv == AppServiceEnvironment.RELEASE
    }

}
