/*
 * Chooses where call-style audio plays (Bluetooth, wired or USB headset, earpiece or loudspeaker)
 * and drives AudioManager to that output without owning any player. start() applies a route at
 * once, requests the Bluetooth headset proxy and registers a device callback on the main looper,
 * so each later device add or remove re-runs the same choice through notifyRouteChange.
 * resolveRoute picks the route and applyRoute enforces it, using setCommunicationDevice on API 31+
 * and speakerphone and SCO calls as the older path. currentRoute, the active flag and the
 * externally set bluetoothHeadset are shared by these paths, and listener receives before/after
 * AudioRouteSnapshot pairs, with null as the after value on stop(). stop() undoes start() and
 * returns the mode to normal, and both ignore repeated calls.
 */
package app.audio.routing

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.app.yuni.media.AudioRouteManager.AudioRoute
import com.app.yuni.media.AudioRouteSnapshot
import com.app.yuni.media.BluetoothHeadsetListener

/**
 * 统一音频路由管理器。
 *
 * 不持有任何音频播放器，只管理 [AudioManager] 的输出设备与模式。
 */
class AudioRouteManager(
    context: Context,
) {
    private val appContext = context.applicationContext
    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * May be null on hardware without Bluetooth; every use goes through ?., so the proxy request
     * and close are then skipped.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Device-callback events are posted to the main thread, so notifyRouteChange runs there.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts as SPEAKER before any evaluation; stop() leaves it at the last applied route rather
     * than resetting it.
     */
    var currentRoute: AudioRoute = AudioRoute.SPEAKER
        private set
    /**
     * Read on each resolveRoute call, but only EARPIECE changes the outcome; any other value falls
     * through to SPEAKER, and setting it applies nothing until updateRoute or a device event runs.
     */
    var preferredRoute: AudioRoute? = null
    var listener: AudioRouteListener? = null

    /** 由 [BluetoothHeadsetListener] 在 proxy 连接/断开时更新。 */
    internal var bluetoothHeadset: BluetoothHeadset? = null
    /**
     * Built with a reference to this manager so it can write bluetoothHeadset when the proxy
     * connects or disconnects.
     */
    private val bluetoothHeadsetListener: BluetoothHeadsetListener = BluetoothHeadsetListener(this)

    // AudioDeviceCallback — 监听所有音频设备增减 (API 23+)
    private val deviceCallback: AudioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
            val details = addedDevices.joinToString { info ->
                "type=${info.type}(${deviceTypeName(info.type)}) name=${info.productName} id=${info.id}"
            }
            Log.d(TAG, "音频设备添加: $details")
            // Added and removed events both lead into the same re-evaluation, which does nothing
            // unless the manager is active.
            notifyRouteChange()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
            val details = removedDevices.joinToString { info ->
                "type=${info.type}(${deviceTypeName(info.type)}) name=${info.productName} id=${info.id}"
            }
            Log.d(TAG, "音频设备移除: $details")
            notifyRouteChange()
        }
    }

    /**
     * Makes start() and stop() ignore repeats and turns device callbacks that arrive after stop()
     * into no-ops.
     */
    private var active = false

    fun start() {
        if (active) return
        active = true

        // The route is applied before the proxy is requested, so this first pass can detect
        // Bluetooth only through the AudioManager output list.
        updateRoute()

        // BluetoothHeadset proxy — 监听蓝牙连接/断开
        runCatching {
            // The proxy is delivered later through the listener. Until bluetoothHeadset is set,
            // the proxy queries in hasBluetoothDevice and buildRouteInfo find nothing.
            if (hasBluetoothConnectPermission()) {
                bluetoothAdapter?.getProfileProxy(appContext, bluetoothHeadsetListener, BluetoothProfile.HEADSET)
                Log.d(TAG, "BluetoothHeadset proxy 已请求")
            } else {
                Log.w(TAG, "BLUETOOTH_CONNECT 权限未授予，跳过蓝牙监听")
            }
        }.onFailure { Log.e(TAG, "BluetoothHeadset 初始化异常", it) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.registerAudioDeviceCallback(deviceCallback, mainHandler)
        }
    }

    fun stop() {
        if (!active) return
        active = false

        // 关闭蓝牙 SCO，归还路由控制权
        stopBluetoothSco()

        // 释放蓝牙 headset proxy
        runCatching {
            bluetoothHeadset?.let { bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, it) }
            bluetoothHeadset = null
        }.onFailure { Log.e(TAG, "关闭 BluetoothHeadset proxy 失败", it) }

        // 注销设备回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.unregisterAudioDeviceCallback(deviceCallback)
        }

        // A null new snapshot signals that the manager has stopped; the old value is built from
        // the route last applied.
        listener?.onAudioRouteChanged(buildRouteInfo(currentRoute), null)
        // On API 31+ this drops the device chosen through setCommunicationDevice, so it no longer
        // pins the output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            runCatching { audioManager.clearCommunicationDevice() }
                .onFailure { Log.e(TAG, "clearCommunicationDevice failed", it) }
        }
        // 恢复 AudioManager 到 NORMAL 模式，释放音频设备控制权给系统
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.isSpeakerphoneOn = false
        Log.i(TAG, "音频路由管理器已停止，AudioManager 恢复 NORMAL 模式")
    }

    /** 重新评估并应用路由，返回最新的路由信息。 */
    fun updateRoute(): AudioRouteSnapshot {
        // Unlike notifyRouteChange, this does not check active and re-applies the route even when
        // it is unchanged; the listener hears only when the snapshots differ. previousInfo is
        // rebuilt from currentRoute with the devices present now, not those present at the last
        // change.
        val previousInfo = buildRouteInfo(currentRoute)
        val newRoute = resolveRoute()
        currentRoute = newRoute
        applyRoute(newRoute)
        val newInfo = buildRouteInfo(newRoute)
        if (previousInfo != newInfo) {
            listener?.onAudioRouteChanged(previousInfo, newInfo)
        }
        return newInfo
    }

    // ──────────────── Internal ────────────────

    /**
     * 路由仲裁：优先级 BLUETOOTH > WIRED_HEADSET > EARPIECE > SPEAKER。
     * 如果用户偏好 EARPIECE 且有蓝牙/有线设备在线，仍保持蓝牙/有线优先。
     */
    private fun resolveRoute(): AudioRoute = when {
        // Fixed order: with preferredRoute = EARPIECE and a wired headset plugged in, this branch
        // fails, the next matches, and WIRED_HEADSET is returned. With no Bluetooth or wired
        // output and preferredRoute null, the result is SPEAKER.
        hasBluetoothDevice() -> AudioRoute.BLUETOOTH
        hasWiredHeadset() -> AudioRoute.WIRED_HEADSET
        preferredRoute == AudioRoute.EARPIECE -> AudioRoute.EARPIECE
        else -> AudioRoute.SPEAKER
    }

    /**
     * 应用路由设置。使用 API 31+ [AudioManager.setCommunicationDevice] 优先，
     * 保留 SCO/Speakerphone 兼容路径。
     */
    private fun applyRoute(route: AudioRoute) {
        Log.i(TAG, "应用音频路由设置: $route")
        // Communication mode is set on every call, before any device is chosen.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        when (route) {
            AudioRoute.BLUETOOTH -> {
                audioManager.isSpeakerphoneOn = false
                // Falls back to SCO whenever setCommunicationDevice returns false: below API 31,
                // when no Bluetooth output is listed, or when the call throws or is refused.
                if (!setCommunicationDevice(
                        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                    )
                ) {
                    startBluetoothSco()
                }
            }
            AudioRoute.EARPIECE -> {
                audioManager.isSpeakerphoneOn = false
                stopBluetoothSco()
                // The result is ignored on this and the next two routes; below API 31 only the
                // speakerphone flag and the SCO stop take effect.
                setCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
            }
            AudioRoute.SPEAKER -> {
                stopBluetoothSco()
                audioManager.isSpeakerphoneOn = true
                setCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
            }
            AudioRoute.WIRED_HEADSET -> {
                audioManager.isSpeakerphoneOn = false
                stopBluetoothSco()
                setCommunicationDevice(
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                    AudioDeviceInfo.TYPE_USB_HEADSET,
                )
            }
        }

        // 诊断日志：记录 AudioManager 最终状态
        Log.d(TAG, "AudioManager 最终状态: mode=${audioManager.mode}, " +
            "speakerOn=${audioManager.isSpeakerphoneOn}, " +
            "bluetoothScoOn=${audioManager.isBluetoothScoOn}")
    }

    /** 降级路径：使用 startBluetoothSco。 */
    private fun startBluetoothSco() {
        // Skips without permission; the isBluetoothScoOn check keeps repeated applyRoute calls
        // from starting SCO again.
        if (!hasBluetoothConnectPermission()) {
            Log.w(TAG, "startBluetoothSco: 无 BLUETOOTH_CONNECT 权限，跳过")
            return
        }
        if (audioManager.isBluetoothScoOn) return
        runCatching {
            audioManager.startBluetoothSco()
            audioManager.isBluetoothScoOn = true
        }.onFailure { Log.e(TAG, "开启蓝牙 SCO 失败", it) }
    }

    /** 关闭蓝牙 SCO。 */
    private fun stopBluetoothSco() {
        // Acts only when AudioManager reports SCO on, so non-Bluetooth routes that call this on
        // every apply change nothing when SCO was never started.
        if (audioManager.isBluetoothScoOn) {
            runCatching {
                audioManager.isBluetoothScoOn = false
                audioManager.stopBluetoothSco()
            }.onFailure { Log.e(TAG, "关闭蓝牙 SCO 失败", it) }
        }
    }

    /** API 31+ setCommunicationDevice 封装。 */
    private fun setCommunicationDevice(vararg types: Int): Boolean {
        // Every non-success case returns false instead of throwing, and applyRoute treats false as
        // a signal to use the older path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return false
        // Picks the first output, in the order getDevices returns them, whose type is in types,
        // not the first type listed: if an A2DP output comes before an SCO one, A2DP is chosen.
        val target = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            .firstOrNull { it.type in types }
            ?: return false
        return runCatching { audioManager.setCommunicationDevice(target) }
            .getOrDefault(false)
    }

    /** 查询当前是否有蓝牙音频设备（SCO 或 A2DP）通过已连接设备查询。 */
    fun hasBluetoothDevice(): Boolean {
        // 通过 BluetoothHeadset proxy 查询已连接设备
        if (hasBluetoothConnectPermission()) {
            // An empty or null list, or a missing permission, falls through to the output-list
            // check below.
            val connected = bluetoothHeadset?.connectedDevices
            if (!connected.isNullOrEmpty()) return true
        }
        // 回退：查询 AudioManager 输出设备
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
        }
    }

    /** 查询当前是否有有线耳机音频设备。 */
    fun hasWiredHeadset(): Boolean =
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            // These are the same three types applyRoute targets for WIRED_HEADSET, so detection
            // and selection agree.
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_USB_HEADSET
        }

    /** 检查 BLUETOOTH_CONNECT 运行时权限 (API 31+)。 */
    private fun hasBluetoothConnectPermission(): Boolean {
        // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older versions count as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        return ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    }

    /** 设备类型名称（调试用）。 */
    private fun deviceTypeName(type: Int): String = when (type) {
        // Used only to format log lines; any other type prints as UNKNOWN with its raw number.
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "BUILTIN_EARPIECE"
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "BUILTIN_SPEAKER"
        AudioDeviceInfo.TYPE_WIRED_HEADSET -> "WIRED_HEADSET"
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "WIRED_HEADPHONES"
        AudioDeviceInfo.TYPE_USB_HEADSET -> "USB_HEADSET"
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "BLUETOOTH_SCO"
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "BLUETOOTH_A2DP"
        else -> "UNKNOWN($type)"
    }

    // ──────────────── Route Change & UI ────────────────

    /** 仅在设备发生实际变更时，重新评估路由并通知回调。 */
    private fun notifyRouteChange() {
        // Unlike updateRoute, this changes currentRoute and applies the route only when the
        // snapshots differ, so device events that do not change the snapshot leave AudioManager
        // untouched.
        if (!active) return
        val previousInfo = buildRouteInfo(currentRoute)
        val newRoute = resolveRoute()
        val newInfo = buildRouteInfo(newRoute)
        if (previousInfo != newInfo) {
            currentRoute = newRoute
            applyRoute(newRoute)
            listener?.onAudioRouteChanged(previousInfo, newInfo)
        }
    }

    fun buildRouteInfo(route: AudioRoute): AudioRouteSnapshot {
        // 获取已连接蓝牙设备的实际名称
        val bluetoothName = if (hasBluetoothConnectPermission()) {
            runCatching {
                // runCatching turns any exception from reading the device or its name into null,
                // and the output-list name is then used instead.
                bluetoothHeadset?.connectedDevices?.firstOrNull()?.name?.toString()
            }.getOrNull()
        } else null

        // 如果 BluetoothHeadset proxy 查不到，尝试从 AudioManager 输出设备获取
        val displayName = bluetoothName?.takeIf { it.isNotBlank() }
            ?: audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                .firstOrNull {
                    // The first Bluetooth output in the list supplies the name; with none,
                    // displayName is an empty string.
                    it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                        it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                }?.productName?.toString()
                .orEmpty()

        val label = when (route) {
            AudioRoute.SPEAKER -> "扬声器"
            AudioRoute.EARPIECE -> "听筒"
            AudioRoute.WIRED_HEADSET -> "有线耳机"
            // Only the Bluetooth label uses the device name; a blank name gives the generic
            // Bluetooth label.
            AudioRoute.BLUETOOTH -> displayName.ifBlank { "蓝牙耳机" }
        }
        // bluetoothDeviceName is filled in for every route, so a SPEAKER snapshot can still carry
        // a connected headset's name.
        return AudioRouteSnapshot(route, label,
            bluetoothDeviceName = displayName)
    }

    companion object {
        private const val TAG = "AudioRouteManager"
    }
}
