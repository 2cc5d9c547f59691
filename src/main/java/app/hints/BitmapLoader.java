/*
 * A background thread that loads a bitmap from the URL through ApiConfig.loadBitmap and sends the
 * result to the given handler as the obj of a message with what 0.
 */
package app.hints;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

public final class BitmapLoader extends Thread {

    public final String url;
    
    public final Handler handler;

    public BitmapLoader(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bmp = ApiConfig.loadBitmap(this.url);
        Message msg = this.handler.obtainMessage(0, bmp);
        this.handler.sendMessage(msg);
    }
}
