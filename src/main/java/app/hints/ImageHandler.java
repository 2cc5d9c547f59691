/*
 * Receives a loaded Bitmap in Message.obj on the handler's thread. It calls onLoadSuccess only for
 * a non-null bitmap with positive height, then sets the bitmap on the view whether or not it
 * passed that test. A null message is ignored.
 */
package app.hints;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

// 图片加载结果的消息处理器
public final class ImageHandler extends Handler {
    // 回调接口
    public final ImageLoadCallback callback;
    // 图片
    public final ImageView imageView;

    // 构造函数
    public ImageHandler(ImageLoadCallback cb, ImageView iv) {
        callback = cb;
        imageView = iv;
    }

    // 处理消息
    @Override
    public void handleMessage(Message msg) {
        if (msg == null)
            return;
        Bitmap bmp = (Bitmap) msg.obj;
        // 图片获得了，调用回调
        if ((bmp != null) && bmp.getHeight() > 0)
            callback.onLoadSuccess();
        // 显示图片
        imageView.setImageBitmap(bmp);
    }
}
