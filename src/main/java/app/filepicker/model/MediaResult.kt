/*
 * Groups media entities into folders matched by path without regard to letter case.
 */
package app.filepicker.model

import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.entity.MediaFolder

data class MediaResult(var mediaFolders: ArrayList<MediaFolder> = ArrayList()) {

    fun addEntityToFolder(name: String, folderPath: String, entity: MediaEntity) {
        // For example, /DCIM/a and /dcim/A share one folder. A new folder takes its name from the
        // call that creates it.
        var folder = mediaFolders.firstOrNull { folderPath.equals(it.folderPath, true) }
        if (folder == null) {
            folder = MediaFolder(tag = null)
            folder.folderPath = folderPath
            folder.name = name
            folder.addMediaEntity(entity)
            mediaFolders.add(folder)
        } else {
            folder.addMediaEntity(entity)
        }
    }
}
