/*
 * Friendship events, each with one string: applications added, accepted or rejected; friends
 * added, deleted or changed; and blacklist entries added or deleted.
 */
package alveria_callback;

public interface OnFriendshipListener {
    void onFriendApplicationAdded(String friendApplication);
    void onFriendApplicationAccepted(String friendApplication);
    void onFriendApplicationRejected(String friendApplication);
    void onFriendAdded(String friendInfo);
    void onFriendDeleted(String friendInfo);
    void onFriendInfoChanged(String friendInfo);
    void onBlackAdded(String blackInfo);
    void onBlackDeleted(String blackInfo);
}
