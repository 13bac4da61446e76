package app.mine.adapter

/** One tile of the feedback screenshot list: a picked image ([ImageItem]) or the add tile ([AddImageItem]). */
interface FeedbackItem
