package app.picker.listener

import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.NumberPicker

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView

import app.audio.routing.y_2

import app.home.binding.HomeFragmentBinding

import app.tools.AppUtils
import app.util.MathUtils

import com.app.yuni.home.widget.HomeIdolTouchHandler
import com.app.yuni.message.popup.EffectPopup
import com.app.yuni.widget.picker.BottomWheelPickerDialog
import com.google.android.material.carousel.CarouselLayoutManager
import com.wyjson.router.interfaces.IDegradeService

import java.util.Locale

/**
 * One Runnable that branches on taskId. target must be the type that its branch casts to, or run
 * throws ClassCastException.
 */
class TaskRunnable(
        val taskId: Int,
        val target: Any?) : Runnable {

    /**
     * The dialog is ignored. This builds task 0 with the picker as its target.
     */
    constructor(dialog: BottomWheelPickerDialog, picker: NumberPicker) : this(0, picker)

    /**
     * Only degradeService is kept. This builds task 11, and context and payload go unused.
     */
    constructor(degradeService: IDegradeService, context: Context, payload: ug.a_2) : this(11, degradeService)

    override fun run() {
        // Any taskId not listed here, including negative values, falls through to the final
        // branch.
        when (taskId) {
            0 -> {
                (target as NumberPicker).let {
                    BottomWheelPickerDialog.removeSelectionDivider(it)
                }
            }

            1 -> {
                (target as () -> Unit).let {
                    it()
                }
            }

            2 -> {
                (target as EffectPopup).let {
                    // Setting showing first makes repeated runs do nothing.
                    if (!it.showing) {
                        it.showing = true
                        // The listener is removed only while attached, and the flag is cleared so
                        // it is never removed twice.
                        if (it.pagListenerAttached) {
                            it.binding.pagView.removeListener(it.pagListener)
                            it.pagListenerAttached = false
                        }
                        it.binding.pagView.pause()
                        it.pendingText = ""
                        if (it.d()) {
                            it.c()
                        }
                    }
                }
            }

            3 -> {
                (target as b1.i1).let {
                    val binding = it.e as HomeFragmentBinding
                    val layoutParams = binding.llFriendHeaderToggle.layoutParams as ViewGroup.MarginLayoutParams
                    val statusBarHeight = binding.vStatusBar.height
                    val topBarHeight = binding.flTopBar.height
                    // For example, a 63 px status bar, a 168 px top bar and 2 dp at density 3 (6
                    // px) give a topMargin of 237 px.
                    layoutParams.topMargin = statusBarHeight + topBarHeight + AppUtils.dpToPx(2)
                    // Reassigning layoutParams requests a new layout. Changing the object in place
                    // does not.
                    binding.llFriendHeaderToggle.layoutParams = layoutParams
                }
            }

            4 -> {
                (target as p1.c_2).g.d()
            }

            5 -> {
                (target as p1.p_2).let {
                    it.k--
                }
            }

            6 -> {
                (target as HomeIdolTouchHandler).let {
                    it.redrawHighlight()
                }
            }

            7 -> {
                (target as pd.a_2).let {
                    val host = it.e
                    // Does nothing while the fragment is detached, is being removed, or its
                    // activity is unavailable.
                    if ((host as qd.b_2).isAdded && !host.isRemoving && !MathUtils.isActivityUnavailable(host.activity)) {
                        val callback = it.f
                        // f is cleared before the callback runs, so each callback runs at most
                        // once.
                        it.f = null
                        if (callback != null) {
                            // Throws when the callback's owner is missing
                            callback.b as jc.f
                            (callback.c as Runnable).run()
                        }
                        it.d = true
                        (host as qd.a_2).p()
                    }

                }
            }

            8 -> {
                (target as pd.c_2).let {
                    it.g++
                }
            }

            9 -> {
                (target as j4.a_2).let {
                    it.m()
                }
            }

            10->{
                (target as SphericalGLSurfaceView).let {
                    // h is captured before the field is nulled so that it can still be released.
                    val videoSurface = it.h
                    if (it.h != null) {
                        val components = it.a.iterator()
                        while (components.hasNext()) {
                            val component = components.next() as y_2
                            component.a.b0(null)
                        }
                    }

                    val surfaceTexture = it.g
                    if (surfaceTexture != null) {
                        surfaceTexture.release()
                    }
                    if (videoSurface != null) {
                        videoSurface.release()
                    }

                    // Both fields are cleared after release, so a second run releases nothing
                    // twice.
                    it.g = null
                    it.h = null
                }
            }

            11->{
                (target as IDegradeService).let {
                    it.c()
                }
            }

            12->{
                (target as CarouselLayoutManager).let {
                    it.v()
                }
            }

            else -> {
                (target as x0.n_2).let { observer ->
                    val listener = observer.a.get() as n1.f?
                    if (listener != null) {
                        val networkType = observer.c.b()
                        val estimator = listener.a
                        // All reads and writes of the estimator's fields happen under its own
                        // lock.
                        synchronized(estimator) {
                            if (estimator.n == 0 || estimator.e) {
                                if (estimator.n != networkType || estimator.o == null) {
                                    estimator.n = networkType
                                    // Network types 0, 1 and 8 update n but skip the country
                                    // lookup and the reset below.
                                    if (networkType != 1 && networkType != 0 && networkType != 8) {
                                        // The country code is resolved once and cached in o.
                                        if (estimator.o == null) {
                                            var networkCountryIso: String? = null
                                            val countryCode: String
                                            val context = estimator.a
                                            if (context != null) {
                                                val telephonyManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                                                if (telephonyManager != null) {
                                                    networkCountryIso = telephonyManager.networkCountryIso
                                                }
                                            }
                                            // The network country is preferred. The default
                                            // locale's country is used when it is empty or the
                                            // telephony service is absent.
                                            if (!TextUtils.isEmpty(networkCountryIso)) {
                                                countryCode = cf.a_2.u(networkCountryIso!!)
                                            } else {
                                                // 读取当前手机系统的语言设置（作为兜底策略）
                                                countryCode = cf.a_2.u(Locale.getDefault().country)
                                            }
                                            estimator.o = countryCode
                                        }
                                        estimator.l = estimator.a(networkType)
                                        val duration: Long
                                        val time = SystemClock.elapsedRealtime()
                                        // duration is 0 unless g is positive. For example, h =
                                        // 1000 and a current time of 4500 give 3500 ms.
                                        duration = if (estimator.g > 0) time - estimator.h else 0
                                        // toInt keeps only the low 32 bits, so gaps longer than
                                        // Int.MAX_VALUE ms wrap around.
                                        estimator.b(duration.toInt(), estimator.i, estimator.l)

                                        // Starts a new sampling window at the current time with
                                        // the counters and the percentile cleared.
                                        estimator.h = time
                                        estimator.i = 0
                                        estimator.k = 0
                                        estimator.j = 0
                                        val percentile = estimator.f
                                        percentile.a.clear()
                                        percentile.c = -1
                                        percentile.d = 0
                                        percentile.e = 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


    }
}
