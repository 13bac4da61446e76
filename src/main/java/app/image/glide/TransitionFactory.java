/*
 * Chooses a ResourceReadyListener based on the Glide DataSource a resource came from.
 */
package app.image.glide;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory {
    ResourceReadyListener getTransition(DataSource dataSource);
}
