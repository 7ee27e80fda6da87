/*
 * Result callback: failure gives a code and text; success gives one string.
 */
package alveria_callback;

public interface Base {
    void onError(int errCode, String errMsg);
    void onSuccess(String data);
}
