package com.prisatix.help;

import android.content.Context;

/** Reads the app's own preferences; a key never saved reads as "". */
public class SharePreferenceUtil {

	public static String getFromSP(Context context, String key) {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, "");
	}
}
