/*
 * Holds an album tab's type, optional title and optional folder.
 */
package app.filepicker.model

import com.app.yuni.filepicker.entity.AlbumTabType
import com.app.yuni.filepicker.entity.MediaFolder

data class AlbumTabItem(val type: AlbumTabType, val title: String?, val folder: MediaFolder?) {
}
