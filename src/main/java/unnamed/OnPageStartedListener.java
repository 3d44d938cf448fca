package unnamed;

/** Told by YJWebView when a page starts loading. */
public interface OnPageStartedListener {
    void onPageStarted();
}
