/*
 * Uploads a local file or a content Uri to an OSS bucket using temporary STS credentials, and
 * returns the object key, a public URL, the eTag and the request id. Each upload asks the given
 * provider for a snapshot, trims and checks it, picks an endpoint and builds a dated random object
 * key. It then gets the shared client and runs the callback-based put as a suspending call. The
 * client is cached in one lock-guarded field and reused until forceReInit is passed.
 */
package com.app.yuni.base.manager

import android.content.Context
import android.net.Uri

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.signer.SignVersion

import com.core.base.ktx.AppLogger

import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID

import kotlinx.coroutines.suspendCancellableCoroutine

object OssClientManager {
    /**
     * Monitor for getOrCreateClient, so two concurrent callers cannot both find the cache empty
     * and each build a client.
     */
    val lock = Any()

    /**
     * Shared client. It is written only inside synchronized(lock) and is volatile, so other
     * threads see the newest instance.
     */
    @Volatile
    var ossClient: OSSClient? = null

    // 文件名按 uuid,目录按 yyyy/MM/dd组织 + 扩展名
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")

    /**
     * Suspends until the SDK finishes the put. The continuation is handed to OssUploadCallback,
     * which is left to resume it.
     */
    suspend fun OSSClient.awaitPutObject(
        request: PutObjectRequest,
    ): PutObjectResult {
        return suspendCancellableCoroutine { continuation ->
            val task = asyncPutObject(request, OssUploadCallback(continuation))
            // Cancelling the calling coroutine also cancels the in-flight SDK task, so the upload
            // does not keep running unobserved.
            continuation.invokeOnCancellation {
                task.cancel()
            }
        }
    }

    /**
     * Returns the cached client unless options.forceReInit is set. Otherwise it checks the
     * endpoint and region rules, builds a new client and stores it in ossClient.
     */
    fun getOrCreateClient(
        context: Context,
        options: InitOptions,
        credential: StsCredentials,
    ): OSSClient {
        // Built before taking the lock, but it reaches the SDK only when a new client is created
        // below.
        val credentialProvider =
            OSSStsTokenCredentialProvider(
                credential.accessKeyId,
                credential.accessKeySecret,
                credential.securityToken
            )

        return synchronized(lock) {
            // Early return from the synchronized block. A cached client with forceReInit false
            // comes back without any of the checks below.
            ossClient?.takeIf { !options.forceReInit }?.let { return@synchronized it }

            // Clears the old instance first, so if a require below throws, the cache stays empty.
            if (options.forceReInit) {
                ossClient = null
            }

            val endpoint = options.endpoint.trim()
            require(endpoint.isNotEmpty()) { "endpoint 不能为空" }
            // V4 signing needs a region. With other sign versions a blank region is accepted and
            // setRegion is skipped.
            require(
                !(options.signVersion == SignVersion.V4 && options.region.isBlank())
            ) { "使用 SignVersion.V4 时，region 不能为空" }

            val confuration = buildClientConfiguration(options.signVersion, options.clientOptions)
            OSSLog.disableLog()
            OSSClient(context.applicationContext, endpoint, credentialProvider, confuration)
                .also { created ->
                    if (options.region.isNotBlank()) {
                        created.setRegion(options.region.trim())
                    }
                    ossClient = created
                }
        }
    }

    /**
     * Copies ClientOptions onto a fresh SDK configuration. HTTP DNS, CRC64 checking and redirect
     * following are switched off for every client, whatever the options say.
     */
    fun buildClientConfiguration(
        signVersion: SignVersion,
        options: ClientOptions,
    ): ClientConfiguration {
        return ClientConfiguration().apply {
            setSignVersion(signVersion)
            maxConcurrentRequest = options.maxConcurrentRequest
            socketTimeout = options.socketTimeoutMs
            connectionTimeout = options.connectionTimeoutMs
            maxLogSize = options.maxLogSizeBytes
            maxErrorRetry = options.maxErrorRetry
            setHttpDnsEnable(false)
            setCheckCRC64(false)
            setFollowRedirectsEnable(false)
            // The exclude list is set only when it is non-empty. Each entry goes through toString.
            if (options.customCnameExcludeList.isNotEmpty()) {
                setCustomCnameExcludeList(options.customCnameExcludeList.map { it.toString() })
            }
        }
    }

    /**
     * 根据 host、region 或 endpoint 拼对象外链。
     */
    fun buildObjectUrl(
        objectKey: String,
        host: String,
        bucket: String,
        region: String,
        endpoint: String,
    ): String {
        return when {
            host.isNotBlank() -> {
                normalizeEndpoint(host).trimEnd('/') + "/$objectKey"
            }

            region.isNotBlank() -> {
                "https://$bucket.oss-$region.aliyuncs.com/$objectKey"
            }

            else -> {
                normalizeEndpoint(endpoint).trimEnd('/') + "/$objectKey"
            }
        }
    }

    // 各字段去除首尾空白，null 视为空串
    fun createStsSnapshot(
        accessKeyId: String?,
        accessKeySecret: String?,
        securityToken: String?,
        bucket: String?,
        region: String?,
        host: String?,
        dir: String?,
        endpoint: String?,
    ): StsSnapshot {
        return StsSnapshot(
            accessKeyId.trimOrEmpty(),
            accessKeySecret.trimOrEmpty(),
            securityToken.trimOrEmpty(),
            bucket.trimOrEmpty(),
            region.trimOrEmpty(),
            host.trimOrEmpty(),
            dir.trimOrEmpty(),
            endpoint.trimOrEmpty(),
        )
    }

    /**
     * Builds "<dir>/yyyy/MM/dd/<uuid><.ext>" from today's local date. Example: dir " /img/ " and
     * name "Photo.JPG" give "img/", then the date path, a slash, 32 hex characters and ".jpg".
     */
    fun buildObjectKey(
        dir: String,
        fileName: String?
    ): String {
        // Spaces and then slashes are stripped from both ends. A dir made only of slashes, such as
        // "/", yields no prefix rather than a leading slash.
        val prefix = if (dir.isBlank()) {
            ""
        } else {
            dir.trim()
                .trim('/')
                .let { trimmed -> if (trimmed.isEmpty()) "" else "$trimmed/" }
        }
        val datePrefix = LocalDate.now().format(dateFormatter)
        // The extension is the text after the last dot, lower-cased. A null or blank name, or one
        // ending in a dot such as "a.", gives no extension.
        val extension = fileName?.takeIf { it.isNotBlank() }
            ?.trim()
            ?.substringAfterLast(".")
            ?.lowercase()
            ?.takeIf { it.isNotBlank() }
            ?.let { ".$it" }
            .orEmpty()
        // With the dashes removed, the name is 32 hex characters.
        val uniqueName = UUID.randomUUID().toString().replace("-", "")
        return if (prefix.isEmpty()) {
            "$datePrefix/$uniqueName$extension"
        } else {
            "$prefix$datePrefix/$uniqueName$extension"
        }
    }

    // 上传本地文件
    suspend fun uploadFileWithSts(
        context: Context,
        filePath: File,
        stsProvider: suspend () -> StsSnapshot,
        options: UploadOptions = UploadOptions()
    ): UploadResult {
        // Throws IllegalArgumentException before the STS provider is called when the path is
        // missing, is a directory, or is zero bytes long.
        require(filePath.exists() && filePath.isFile) {
            "上传文件不存在: ${filePath.absolutePath}"
        }
        require(filePath.length() > 0L) {
            "上传文件为空: ${filePath.absolutePath}"
        }

        // The provider runs once per upload, and its snapshot is used only after trimming and
        // validation.
        val stsInfo = validateStsInfo(stsProvider())

        val bucket = stsInfo.bucket
        val endpoint = resolveEndpoint(stsInfo)
        val objectKey = buildObjectKey(
            dir = stsInfo.dir,
            fileName = filePath.name,
        )
        AppLogger.log(this, "OssClientManager upload start bucket=$bucket, key=$objectKey")

        // InitOptions and StsCredentials are filled by position, so the argument order must match
        // their constructors.
        val client = getOrCreateClient(
            context = context,
            options = InitOptions(
                endpoint,
                stsInfo.region,
                options.forceReInit,
                options.signVersion,
                options.clientOptions,
            ),
            credential = StsCredentials(
                stsInfo.accessKeyId,
                stsInfo.accessKeySecret,
                stsInfo.securityToken,
            ),
        )

        val request = PutObjectRequest(
            bucket,
            objectKey,
            filePath.absolutePath,
        )

        // The success log and the URL below are reached only after this call returns normally.
        val result = client.awaitPutObject(request)
        // The URL prefers host, then region, so it can differ from the endpoint the client
        // uploaded through.
        val objectUrl = buildObjectUrl(objectKey, stsInfo.host, bucket, stsInfo.region, endpoint)
        AppLogger.log(this, "OssClientManager upload success bucket=$bucket, key=$objectKey")

        return UploadResult(
            objectKey,
            objectUrl,
            result.eTag,
            result.requestId,
        )
    }

    // 上传指定 uri
    suspend fun uploadUriWithSts(
        context: Context,
        uri: Uri,
        filename: String,
        stsProvider: suspend () -> StsSnapshot,
        options: UploadOptions = UploadOptions()
    ): UploadResult {
        // Unlike the file variant, the Uri is not checked for existence or size. The extension
        // comes from filename, not from the Uri.
        val stsInfo = validateStsInfo(stsProvider())

        val bucket = stsInfo.bucket
        val endpoint = resolveEndpoint(stsInfo)
        val objectKey = buildObjectKey(
            dir = stsInfo.dir,
            fileName = filename,
        )
        AppLogger.log(this, "OssClientManager upload start bucket=$bucket, key=$objectKey, uri=$uri")

        val client = getOrCreateClient(
            context = context,
            options = InitOptions(
                endpoint,
                stsInfo.region,
                options.forceReInit,
                options.signVersion,
                options.clientOptions,
            ),
            credential = StsCredentials(
                stsInfo.accessKeyId,
                stsInfo.accessKeySecret,
                stsInfo.securityToken,
            ),
        )

        val request = PutObjectRequest(bucket, objectKey, uri)
        val result = client.awaitPutObject(request)
        val objectUrl = buildObjectUrl(objectKey, stsInfo.host, bucket, stsInfo.region, endpoint)
        AppLogger.log(this, "OssClientManager upload success bucket=$bucket, key=$objectKey")

        return UploadResult(
            objectKey,
            objectUrl,
            result.eTag,
            result.requestId
        )
    }

    /**
     * Same as uploadUriWithSts with default UploadOptions.
     */
    suspend fun uploadUri(
        context: Context,
        uri: Uri,
        filename: String,
        stsProvider: suspend () -> StsSnapshot
    ): UploadResult {
        return uploadUriWithSts(
            context = context,
            uri = uri,
            filename = filename,
            stsProvider = stsProvider,
            options = UploadOptions(),
        )
    }

    fun normalizeEndpoint(endpoint: String): String {
        val trimmed = endpoint.trim().trimEnd('/')
        return if (trimmed.startsWith("http://", ignoreCase = true) ||
            trimmed.startsWith("https://", ignoreCase = true)
        ) {
            trimmed
        } else {
            "https://$trimmed"
        }
    }

    fun resolveEndpoint(stsInfo: StsSnapshot): String {
        val endpoint = stsInfo.endpoint.trim()
        val host = stsInfo.host.trim()
        return if (endpoint.isNotBlank()) {
            normalizeEndpoint(endpoint)
        } else if (host.isNotBlank()) {
            normalizeEndpoint(host)
        } else {
            "https://oss-${stsInfo.region}.aliyuncs.com"
        }
    }

    /**
     * Null becomes the empty string, so later checks only need isNotEmpty.
     */
    fun String?.trimOrEmpty(): String = this?.trim().orEmpty()

    /**
     * Returns a trimmed copy, and throws IllegalArgumentException at the first empty credential,
     * bucket or region. Callers must go on with the returned snapshot, not the input.
     */
    fun validateStsInfo(
        stsInfo: StsSnapshot
    ): StsSnapshot {
        val normalized = stsInfo.copy(
            accessKeyId = stsInfo.accessKeyId.trimOrEmpty(),
            accessKeySecret = stsInfo.accessKeySecret.trimOrEmpty(),
            securityToken = stsInfo.securityToken.trimOrEmpty(),
            bucket = stsInfo.bucket.trimOrEmpty(),
            region = stsInfo.region.trimOrEmpty(),
            host = stsInfo.host.trimOrEmpty(),
            dir = stsInfo.dir.trimOrEmpty(),
            endpoint = stsInfo.endpoint.trimOrEmpty(),
        )

        // These checks run after trimming, so values made only of whitespace count as empty.
        require(normalized.accessKeyId.isNotEmpty()) { "STS accessKeyId 不能为空" }
        require(normalized.accessKeySecret.isNotEmpty()) { "STS accessKeySecret 不能为空" }
        require(normalized.securityToken.isNotEmpty()) { "STS securityToken 不能为空" }

        // Among the location fields only bucket and region are required. dir, host and endpoint
        // may stay empty.
        require(normalized.bucket.isNotEmpty()) { "STS bucket 不能为空" }
        require(normalized.region.isNotEmpty()) { "STS region 不能为空" }
        require(
            normalized.host.isNotEmpty() || normalized.endpoint.isNotEmpty() || normalized.region.isNotEmpty()
        ) { "STS endpoint/host/region 至少提供一个" }

        return normalized
    }
}

/** StsSnapshot is a Java class without a data-class copy; this builds the trimmed snapshot. */
private fun StsSnapshot.copy(
    accessKeyId: String, accessKeySecret: String, securityToken: String, bucket: String,
    region: String, host: String, dir: String, endpoint: String,
): StsSnapshot = StsSnapshot(accessKeyId, accessKeySecret, securityToken, bucket, region, host, dir, endpoint)
