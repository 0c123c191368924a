package showcase;

import android.content.Context;

/**
 * Stores the status of a showcase in the shared preferences.
 */
public class ShowcasePrefs {

    /**
     * Status of a showcase that has not been dismissed.
     */
    public static int STATUS_DEFAULT = 0;

    /**
     * Status of a showcase that has been dismissed.
     */
    public static int STATUS_DISMISSED = -1;
    /**
     * The id of the showcase and the context used to reach the shared preferences.
     */
    private String id = null;
    private Context context;

    /**
     * Constructor ShowcasePrefs
     * @param context the context used to reach the shared preferences
     * @param id the id of the showcase whose status is stored
     */

    public ShowcasePrefs(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    /**
     * Sets the status of the given showcase back to STATUS_DEFAULT.
     *
     * @param context the context used to reach the shared preferences
     * @param id      the id of the showcase whose status is reset
     */
    static void resetStatus(Context context, String id) {
        // Static, so a status can be reset without an instance. The file name and key format must
        // stay the same as in the instance methods.
        context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE).edit()
                .putInt("status_" + id, STATUS_DEFAULT).apply();
    }

    /**
     * Stores the given status for this showcase.
     *
     * @param status your Status
     */
    void saveStatus(int status) {
        // The key is "status_" plus the id, so a null id gives "status_null", and every showcase
        // without an id shares that key.
        context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE).edit().putInt("status_" + id, status).apply();
    }

    /**
     * @return if the stored status is STATUS_DISMISSED
     */
    boolean isDismissed() {
        return getStatus() == STATUS_DISMISSED;
    }
    /**
     * Stores STATUS_DISMISSED for this showcase.
     */
    void dismiss() {
        saveStatus(STATUS_DISMISSED);
    }

    /**
     * Reads the stored status, STATUS_DEFAULT when none is stored.
     *
     * @return status
     */
    int getStatus() {
        // A missing key returns STATUS_DEFAULT, so a showcase that was never saved counts as not
        // dismissed.
        return context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE)
                .getInt("status_" + id, STATUS_DEFAULT);
    }

    /**
     * Sets the status of this showcase back to STATUS_DEFAULT.
     */

    public void reset() {
        resetStatus(context, id);
    }
    /**
     * Releases the reference to the context.
     */
    public void release(){
        // Do not call any other method after this, because each one dereferences context.
        context = null;
    }
}
