package hero;

/**
 * Home idol-view interaction listener of HomeFragment (HomeFragmentHolder). Declares no methods: the
 * holder only keeps the fragment.
 */
public interface InteractionListener {
}
