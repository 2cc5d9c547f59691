package app.hints;

import android.content.Context;

import com.example.mls.mdspaipan.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The client of the app's backend. Every request is plain HTTP to baseUrl; a body is the form
 * string the caller built (k=v&k=v, not URL-encoded). A failure of any kind returns null, which
 * the callers take as a failed request. baseUrl comes from the setting api_base_url in
 * res/values/settings.xml, or from the system property mds.api.base_url where one is set.
 */
public class ApiConfig {
    /** Reset to 0 on every normal launch (WelcomeActivity). */
    public static int tk = 0;

    public Context context;
    public String baseUrl;

    public ApiConfig(Context context) {
        this.context = context;
        this.baseUrl = System.getProperty("mds.api.base_url", context.getString(R.string.api_base_url));
    }

    /** GET of the whole URL. */
    public String fetch(String url) {
        return request(url, null);
    }

    /** POST of the form body to the URL. */
    public String postForm(String url, String body) {
        return request(url, body);
    }

    public String queryPair(String url, String body) {
        return request(url, body);
    }

    public String queryHeavenly(String url, String body) {
        return request(url, body);
    }

    /** Two body parts, sent as one form. */
    public String queryTriple(String url, String part1, String part2) {
        return request(url, part1 + "&" + part2);
    }

    public String querySingle(String url) {
        return request(url, null);
    }

    public final String request(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream os = connection.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            if (connection.getResponseCode() != 200) return null;
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) > 0) bos.write(buffer, 0, n);
            is.close();
            return bos.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // -- chart

    // -- settings

    // -- main
    /** Path of the liuyao app's APK below baseUrl (AboutMls). */
    public String downloadPath = "/mds_paipan/down/mds_liuyao_paipan.apk";

    // -- qimen

    // -- liuyao

    // -- ziwei

    // -- compass

    // -- calendar

    // -- account

    // -- content

    // -- collection

    // -- payment
}
