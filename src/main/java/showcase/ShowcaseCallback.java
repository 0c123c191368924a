package showcase;

/**
 * Callback for the show and hide of a Showcase.
 */
public interface ShowcaseCallback {

    /**
     * Invoked when the showcase is shown. onShowcaseHidden is its counterpart when it is hidden.
     */
    void onShowcaseShown(Showcase showcase);

    void onShowcaseHidden(Showcase showcase);
}
