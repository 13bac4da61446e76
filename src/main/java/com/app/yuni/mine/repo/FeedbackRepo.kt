/*
 * Submits user feedback and uploads its images through OssClientManager. buildRequestJson packs
 * the category, text and image URLs into one JSON string, together with a single device snapshot:
 * user id, phone, network, model, OS, battery and app version. submitFeedbackSuspend sends that
 * string as the content field, with the raw contact beside it. Image upload is a separate step:
 * uploadFeedbackUri returns an object URL string that can go into imageUrls. Both suspend methods
 * log the start, log success or failure, and rethrow any exception unchanged.
 */
package com.app.yuni.mine.repo

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.work.d0_2
import appcontext.AppContexts
import com.app.yuni.base.manager.OssClientManager
import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.common.entity.UserInfoEntity
import com.app.yuni.mine.api.FeedbackApiService
import com.app.yuni.mine.api.ProfileApiService
import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import errorutil.toMsgString
import org.json.JSONArray
import org.json.JSONObject
import app.session.SessionManager as UserInfoStore
import java.util.Locale

class FeedbackRepo: BaseRepository() {

     lateinit var profileApiService: ProfileApiService
     /**
      * Must be assigned before submitFeedbackSuspend runs, or reading it throws
      * UninitializedPropertyAccessException.
      */
     lateinit var mFeedbackApiService: FeedbackApiService

    companion object {

        /**
         * Lives in the companion, so no repo instance is needed. It reads system state at call
         * time, so two calls can differ in network, battery and timestamp.
         */
        fun buildRequestJson(
            problemType: String,
            content: String,
            contact: String,
            imageUrls: List<String>,
        ): String {
            // Uses d0_2.d when it is non-null and otherwise falls back to the session store, so
            // userInfo may still be null and every field read below is null-safe.
            val userInfo = d0_2.d ?: UserInfoStore.getUserInfo() as UserInfoEntity?
            val jsonObject = JSONObject().apply {
                put("category", problemType)
                put("content", content)
                put("imageUrls", JSONArray(imageUrls))
                put(
                    "feedbackInfo",
                    JSONArray().apply {
                        // Example: a userId of 0 or less gives an empty uid string rather than
                        // "0".
                        put(JSONObject().apply {
                            // feedbackInfo 中的 uid / phone 优先取当前登录用户，phone 为空时使用填写的联系方式
                            put("uid", userInfo?.userId?.takeIf { it > 0 }?.toString().orEmpty())
                            put("phone", userInfo?.phone.takeIf { !it.isNullOrBlank() } ?: contact)

                            val context = AppContexts.appContext()
                            val connectivityManager by lazy {
                                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                            }
                            // Wi-Fi is checked before cellular, so a network with both transports
                            // reports WIFI. A missing manager, no active network or no
                            // capabilities all yield NONE.
                            val networkType = connectivityManager
                                ?.getNetworkCapabilities(connectivityManager?.activeNetwork)
                                ?.let { capabilities ->
                                    when {
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
                                        else -> "NONE"
                                    }
                                } ?: "NONE"
                            // Maps the internal label to its sent spelling: WIFI becomes WiFi,
                            // MOBILE becomes Mobile, and anything else becomes None.
                            put(
                                "networkType",
                                when (networkType.uppercase(Locale.ROOT)) {
                                    "WIFI" -> "WiFi"
                                    "MOBILE" -> "Mobile"
                                    else -> "None"
                                }
                            )

                            val manufacturer = Build.MANUFACTURER.orEmpty().trim()
                            val model = Build.MODEL.orEmpty().trim()
                            // The manufacturer is prefixed only when the model does not already
                            // start with it, ignoring case. Example: Acme and X1 give "Acme X1",
                            // Acme and ACME X1 give "ACME X1", and a blank manufacturer leaves
                            // just the model.
                            put(
                                "deviceModel",
                                if (manufacturer.isNotBlank() && !model.startsWith(manufacturer, ignoreCase = true)) {
                                    "$manufacturer $model".trim()
                                } else {
                                    model
                                }
                            )

                            // A blank release string falls back to the SDK level, e.g. "Android
                            // 34" instead of "Android ".
                            val release = Build.VERSION.RELEASE.orEmpty().trim()
                            put(
                                "osVersion",
                                if (release.isBlank()) "Android ${Build.VERSION.SDK_INT}" else "Android $release"
                            )

                            // Passing a null receiver registers nothing and only returns the last
                            // sticky battery broadcast, which can be null.
                            val batteryIntent = AppContexts.appContext()
                                .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                            val level = batteryIntent?.getIntExtra("level", -1) ?: -1
                            val scale = batteryIntent?.getIntExtra("scale", -1) ?: -1
                            // Integer math truncates: level 3 with scale 4 gives 75, and level 199
                            // with scale 200 gives 99. Missing extras or a zero scale send 0.
                            put("batteryLevel", if (level >= 0 && scale > 0) level * 100 / scale else 0)

                            val appContext = AppContexts.appContext()
                            // A missing package or a null versionName both send an empty string
                            // instead of failing the whole request.
                            val appVersion = try {
                                appContext.packageManager
                                    .getPackageInfo(appContext.packageName, 0).versionName ?: ""
                            } catch (e: PackageManager.NameNotFoundException) {
                                ""
                            }
                            put("appVersion", appVersion)
                        })
                    }
                )
                put("client", "Android")
                // Milliseconds since the epoch, taken when the JSON is built, not when it is sent.
                put("timestamp", System.currentTimeMillis())
            }

            return jsonObject.toString()
        }
    }

    /**
     * Uploads one image and returns its objectUrl. A null fileName is sent as an empty string.
     */
    suspend fun uploadFeedbackUri(
        uri: Uri,
        fileName: String?,
    ): String {
        AppLogger.info(
            this,
            "FeedbackRepo 开始上传反馈图片，" +
                "uri=$uri, fileName=${fileName.orEmpty()}"
        )
        return try {
            // Credentials come from the stsProvider lambda, which casts the
            // FeedbackRepoUploadResultBlock result to StsSnapshot. A different type throws
            // ClassCastException, which the catch below logs and rethrows.
            OssClientManager.uploadUri(
                context = AppContexts.appContext(),
                uri = uri,
                filename = fileName.orEmpty(),
                stsProvider = { FeedbackRepoUploadResultBlock(this).invoke() as com.app.yuni.base.manager.StsSnapshot }
            ).objectUrl.also { objectUrl ->
                AppLogger.info(
                    this,
                    "FeedbackRepo 上传反馈图片成功，objectUrl=$objectUrl"
                )
            }
        } catch (exception: Exception) {
            AppLogger.error(
                this,
                "FeedbackRepo 上传反馈图片失败，" +
                    "uri=$uri, error=${exception.toMsgString()}"
            )
            // Rethrowing lets the caller see the original failure; this method never returns a
            // fallback URL.
            throw exception
        }
    }

    /**
     * Builds the JSON first, so device data is sampled before the request. Only the content length
     * is logged, never the text itself.
     */
    suspend fun submitFeedbackSuspend(
        problemType: String,
        content: String,
        contact: String,
        imageUrls: List<String>,
    ): String {
        val requestContent = buildRequestJson(
            problemType = problemType,
            content = content,
            contact = contact,
            imageUrls = imageUrls,
        )
        AppLogger.info(
            this,
            "FeedbackRepo 开始同步提交反馈，" +
                "problemType=$problemType, contentLength=${content.length}, hasContact=${contact.isNotBlank()}, imageCount=${imageUrls.size}"
        )
        return try {
            // The server receives contact twice: as its own field and, when no stored phone
            // exists, as phone inside the JSON content.
            val response = mFeedbackApiService.submitFeedback(
                mapOf(
                    "contact" to contact,
                    "content" to requestContent,
                ),
            )
            // 校验业务返回码
            a_2.u(response.code, response.msg)
            // Returns response.data as is. A blank result is only logged as EMPTY, not replaced.
            response.data.also { result ->
                AppLogger.info(
                    response,
                    "FeedbackRepo 同步提交反馈成功，" +
                        "result=${result.ifBlank { "EMPTY" }}"
                )
            }
        } catch (exception: Exception) {
            AppLogger.error(
                this,
                "FeedbackRepo 同步提交反馈失败，" +
                    "problemType=$problemType, error=${exception.toMsgString()}"
            )
            throw exception
        }
    }

}
