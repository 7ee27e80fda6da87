/*
 * Group events, each with one string: groups joined or left, group info changed or dismissed,
 * members added, deleted or changed, and join applications added, accepted or rejected.
 */
package alveria_callback;

public interface OnGroupListener {
    void onJoinedGroupAdded(String groupInfo);
    void onJoinedGroupDeleted(String groupInfo);
    void onGroupInfoChanged(String groupInfo);
    void onGroupDismissed(String groupInfo);
    void onGroupMemberAdded(String groupMemberInfo);
    void onGroupMemberDeleted(String groupMemberInfo);
    void onGroupMemberInfoChanged(String groupMemberInfo);
    void onGroupApplicationAdded(String groupApplication);
    void onGroupApplicationAccepted(String groupApplication);
    void onGroupApplicationRejected(String groupApplication);
}
