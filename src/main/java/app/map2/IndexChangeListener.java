package app.map2;

/** Called when the selected index changes. */
public interface IndexChangeListener {
    /**
     * Receives the new index each time the selection changes.
     */
    void onIndexChanged(int n);
}
