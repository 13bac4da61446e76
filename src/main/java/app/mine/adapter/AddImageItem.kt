package app.mine.adapter

/** The add tile of the feedback screenshot list, shown after the images while fewer than maxCount are picked. */
object AddImageItem : FeedbackItem
