/*
 * User events: one's own info updated, and a user's status changed.
 */
package alveria_callback;

public interface OnUserListener {
    void onSelfInfoUpdated(String userInfo);
    void onUserStatusChanged(String userOnlineStatus);
}
