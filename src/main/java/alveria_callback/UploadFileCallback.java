/*
 * Reports upload progress as a current amount out of a total size.
 */
package alveria_callback;

public interface UploadFileCallback {
    void onProgress(long current, long size);
}
