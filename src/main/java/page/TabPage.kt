package page

/**
 * Marks a fragment that is one tab page of the main screen (the mirror tab implements it).
 */
interface TabPage
