/*
 * Conversation events: new or changed conversations as strings, and the unread total as an int.
 */
package alveria_callback;

public interface OnConversationListener {
    void onNewConversation(String conversationList);
    void onConversationChanged(String conversationList);
    void onTotalUnreadMessageCountChanged(int totalUnreadCount);
}
