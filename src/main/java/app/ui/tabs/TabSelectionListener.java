package app.ui.tabs;

/**
 * Receives a tab when it becomes selected, loses selection, or is tapped again while already
 * selected.
 */
public interface TabSelectionListener {

    void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab);

    void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab);

    void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab);
}
