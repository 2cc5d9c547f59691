package app.hints;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * A text file on the device: a list screen keeps its last reply in one (ReplyListView's page
 * cache below StorageFiles' temp directory) to show it before the next request.
 */
public class FileTextStore {

    /** Writes the text to the file in UTF-8, making its directory; a failure leaves no cache. */
    public void saveText(String text, String path) {
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                // If mkdirs fails, the FileOutputStream below throws and the catch leaves no file
                // written.
                dir.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(text.getBytes("UTF-8"));
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The file's text, or null when there is none or it cannot be read. */
    public String loadText(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // With a non-empty buffer, FileInputStream.read blocks for at least one byte, so only
            // -1 at end of file stops the loop.
            while ((n = fis.read(buffer)) > 0) {
                bos.write(buffer, 0, n);
            }
            fis.close();
            // All bytes are gathered before decoding, so a UTF-8 character split across two
            // 8192-byte reads still decodes whole.
            return bos.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
