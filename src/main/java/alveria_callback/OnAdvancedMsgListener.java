/*
 * Message events, one string each: new, revoked and read receipts.
 */
package alveria_callback;

public interface OnAdvancedMsgListener {
    void onRecvNewMessage(String message);
    void onNewRecvMessageRevoked(String messageRevoked);
    void onRecvC2CReadReceipt(String msgReceiptList);
}
