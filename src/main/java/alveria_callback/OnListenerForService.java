/*
 * A narrower listener: new messages and new friend or group applications.
 */
package alveria_callback;

public interface OnListenerForService {
    void onRecvNewMessage(String message);
    void onFriendApplicationAdded(String friendApplication);
    void onGroupApplicationAdded(String groupApplication);
}
