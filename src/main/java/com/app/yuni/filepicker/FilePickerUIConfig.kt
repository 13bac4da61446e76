package com.app.yuni.filepicker

import android.os.Parcel
import android.os.Parcelable

/**
 * Texts and switches of the picker screens, passed to them under the intent extra "uiConfig".
 * folderAliases maps a folder name (matched ignoring case) to the name shown for it.
 */
class FilePickerUIConfig(
    var isEnabled: Boolean = true,
    var isMultiSelect: Boolean = true,
    var defaultUseOriginal: Boolean = false,
    var isSelectDeleteVisible: Boolean = true,
    var deleteIconRes: Int = 0,
    var deleteIconBackground: Int = 0,
    var allFolderName: String? = null,
    var emptySelectionTip: String = "请选择图片",
    var limitMessage: String = "已达到最大选择数量",
    var folderAliases: Map<String, String> = emptyMap(),
    private val confirmLabel: String = "确定",
    private val originalLabel: String = "原图",
    private val selectLabel: String = "选择",
    private val originalVisible: Boolean = true,
    private val selectIndexVisible: Boolean = true,
    private val previewLabel: String = "预览",
    private val previewVisible: Boolean = true,
) : Parcelable {

    fun confirmText(): String = confirmLabel

    fun originalText(): String = originalLabel

    fun selectText(): String = selectLabel

    fun showOriginal(): Boolean = originalVisible

    fun showSelectIndex(): Boolean = selectIndexVisible

    fun previewText(): String = previewLabel

    fun showPreview(): Boolean = previewVisible

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(if (isMultiSelect) 1 else 0)
        dest.writeInt(if (defaultUseOriginal) 1 else 0)
        dest.writeInt(if (isSelectDeleteVisible) 1 else 0)
        dest.writeInt(deleteIconRes)
        dest.writeInt(deleteIconBackground)
        dest.writeString(allFolderName)
        dest.writeString(emptySelectionTip)
        dest.writeString(limitMessage)
        dest.writeInt(folderAliases.size)
        for ((key, value) in folderAliases) {
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeString(confirmLabel)
        dest.writeString(originalLabel)
        dest.writeString(selectLabel)
        dest.writeInt(if (originalVisible) 1 else 0)
        dest.writeInt(if (selectIndexVisible) 1 else 0)
        dest.writeString(previewLabel)
        dest.writeInt(if (previewVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilePickerUIConfig> {

        override fun createFromParcel(parcel: Parcel): FilePickerUIConfig {
            val isEnabled = parcel.readInt() != 0
            val isMultiSelect = parcel.readInt() != 0
            val defaultUseOriginal = parcel.readInt() != 0
            val isSelectDeleteVisible = parcel.readInt() != 0
            val deleteIconRes = parcel.readInt()
            val deleteIconBackground = parcel.readInt()
            val allFolderName = parcel.readString()
            val emptySelectionTip = parcel.readString().orEmpty()
            val limitMessage = parcel.readString().orEmpty()
            val aliases = LinkedHashMap<String, String>()
            repeat(parcel.readInt()) {
                aliases[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
            }
            return FilePickerUIConfig(
                isEnabled, isMultiSelect, defaultUseOriginal, isSelectDeleteVisible, deleteIconRes,
                deleteIconBackground, allFolderName, emptySelectionTip, limitMessage, aliases,
                parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString().orEmpty(), parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FilePickerUIConfig?> = arrayOfNulls(size)
    }
}
