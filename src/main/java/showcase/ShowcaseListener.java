package showcase;

/**
 * Listener for changes that happen to a Showcase.
 */
public interface ShowcaseListener {
    /**
     * Called when the given showcase changes. wasDismissed tells whether that change was a
     * dismissal.
     */
    void onShowcaseChanged(Showcase showcase, boolean wasDismissed);
}
