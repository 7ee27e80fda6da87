/*
 * Connection progress: attempt started, succeeded, or failed with a code and text.
 */
package alveria_callback;

public interface OnConnListener {
    void onConnecting();
    void onConnectSuccess();
    void onConnectFailed(int errCode, String errMsg);
}
