package replies;

/**
 * Notified when replies are shown or hidden, or when a retry is requested.
 */
public interface RepliesListener {
    void onShow();

    void onHide();

    void onRetry();
}
