/*
 * One callback that receives a list of new messages as one string.
 */
package alveria_callback;

public interface OnBatchMsgListener {
    void onRecvNewMessages(String messageList);
}
