package app.hints;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one file to another path; a failure is printed and leaves the copy incomplete.
 */
public class FileCopier {
    public void copyFile(String fromPath, String toPath) {
        try {
            InputStream in = new FileInputStream(fromPath);
            // An existing file at toPath is truncated and overwritten.
            OutputStream out = new FileOutputStream(toPath);
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of input. The fixed 4096-byte buffer keeps memory flat for
            // any file size.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
