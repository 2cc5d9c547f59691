package app.security;

import java.security.MessageDigest;

/**
 * The app's one hash: the MD5 of the UTF-8 bytes as 32 lowercase hex digits. It hashes the
 * password (only the hash is stored and sent) and signs requests: u_dc_s = SCON(SCON(password) +
 * counter). The backend checks a signature the same way.
 */
public class SCON {
    public static String encode(String s) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        // The encoding is fixed to UTF-8 so non-ASCII text hashes the same as on the backend.
        byte[] digest = md.digest(s.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // b & 0xff gives 0..255 and %02x pads to two digits. For example, 10 gives "0a" and
            // 255 gives "ff", so 16 bytes make 32 digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
