/*
 * A result callback that also reports send progress as a long.
 */
package alveria_callback;

public interface SendMsgCallBack extends Base {
    void onProgress(long progress);
}
