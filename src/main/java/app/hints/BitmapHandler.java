/*
 * Takes the bitmap that arrives as a message's obj and shows it in the image view on this
 * handler's thread. Before that, it calls the callback's onLoadSuccess when the bitmap is non-null
 * with a positive height.
 */
package app.hints;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

public final class BitmapHandler extends Handler {

    public final ImageLoadCallback callback;

    public final ImageView imageView;

    public BitmapHandler(ImageLoadCallback callback, ImageView imageView) {
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message message) {
        if (message == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) message.obj;
        if (bitmap != null && bitmap.getHeight() > 0) {
            this.callback.onLoadSuccess();
        }
        // This also runs for a null bitmap, so a failed load clears the view.
        imageView.setImageBitmap(bitmap);
    }
}
