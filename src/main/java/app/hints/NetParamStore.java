/*
 * Stores and reads long values under caller-chosen keys in the netparamset preferences. A missing
 * key reads as 0, and setNetParam commits synchronously.
 */
package app.hints;

import android.content.Context;
import android.content.SharedPreferences;

public class NetParamStore {

	public static long getNetParam(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("netparamset",
				Context.MODE_PRIVATE);
		return sp.getLong(key, 0);
	}

	public static void setNetParam(Context context, String key, long value) {
		SharedPreferences sp = context.getSharedPreferences("netparamset",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}

}
