/*
 * Background thread that loads a bitmap from its URL through ApiConfig.loadBitmap. It posts the
 * result as obj of a message with what 0 to the given handler, which then handles it on that
 * handler's own thread, as ImageHandler does.
 */
package app.hints;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

// 图片加载线程
public final class ImageLoaderThread extends Thread {
    // 地址
    public final String url;
    // 事件处理器
    public final Handler handler;

    // 构造函数
    public ImageLoaderThread(String u, Handler h) {
        url = u;
        handler = h;
    }

    // 线程函数，加载图片后发送消息
    @Override
    public void run() {
        Bitmap bitmap = ApiConfig.loadBitmap(url);
        Message message = handler.obtainMessage(0, bitmap);
        handler.sendMessage(message);
    }
}
