/*
 * Callback pair for image loading; ImageHandler calls onLoadSuccess.
 */
package app.hints;

// 图片加载结果回调接口
public interface ImageLoadCallback {
    void onLoadSuccess();

    void onLoadStart();
}
