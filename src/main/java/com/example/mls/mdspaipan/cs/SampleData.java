package com.example.mls.mdspaipan.cs;

import android.content.Context;

import app.pay.LuckTypeLabels;

import com.example.mls.mdspaipan.R;

/**
 * The samples of the paid analyses, by CeSuanItem.openSampleForm's number: 4 personality and
 * past, 5 ten-year luck, 6 two years, 7 space. The first three are served (getSample: the URL of
 * the server's sample); the space sample is shown from here (getSampleJson).
 */
public class SampleData {

    /**
     * Numbers other than 4 to 7 give "".
     */
    public static String keyOf(int sample) {
        if (sample == 4) return LuckTypeLabels.FX_BEFORE_KEY;
        if (sample == 5) return LuckTypeLabels.FX_ONE_LUCK_KEY;
        if (sample == 6) return LuckTypeLabels.FX_TWO_YEAR_KEY;
        if (sample == 7) return LuckTypeLabels.FX_SPACE_KEY;
        return "";
    }

    /** The URL of the sample result (GET). */
    public static String getSample(int sample) {
        // The key is the only query parameter; an unknown number sends an empty cs_type.
        return base() + "/cesuan/QueryCsSample?cs_type=" + keyOf(sample);
    }

    /** The sample result itself, in the shape of the server's answer (the space analysis, E25). */
    public static String getSampleJson(int sample) {
        // Only cs_type follows the number asked for; the rest of the body is the same for every
        // number.
        return "{\"r_code\":0,\"cs_type\":\"" + keyOf(sample) + "\",\"bztime\":\"示例 (sample)\","
                + "\"yearmonth\":[{\"direction\":\"示例\",\"item\":\"sample\"}],"
                + "\"monthday\":[{\"direction\":\"示例\",\"item\":\"sample\"}],"
                + "\"daytime\":[{\"direction\":\"示例\",\"item\":\"sample\"}]}";
    }

    /** The server ApiConfig uses: the system property mds.api.base_url, else the setting. */
    public static String base() {
        // A set system property takes precedence over the string resource.
        String base = System.getProperty("mds.api.base_url");
        if (base != null) return base;
        try {
            // Reached by reflection so no Context is needed; before the application exists the
            // call fails, and the catch returns "".
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getString(R.string.api_base_url);
        } catch (Exception e) {
            return "";
        }
    }
}
