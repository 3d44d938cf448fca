package unnamed;

/** Told by YJWebView when a page failed to load. */
public interface OnReceivedErrorListener {
    void onReceivedError();
}
