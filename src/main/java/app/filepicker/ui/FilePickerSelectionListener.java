/*
 * Callbacks for a drag-select gesture: its start, each item crossed, reaching the selection cap,
 * and its end.
 */
package app.filepicker.ui;

public interface FilePickerSelectionListener {
    void onSelectionStart();
    void onItemSelected(int startPosition, int currentPosition, boolean selected);
    void onSelectionLimitReached();
    void onSelectionEnd();
}
