package com.umeng.analytics;

import android.util.Log;

/** Stand-in for Umeng analytics (an analytics service, not rebuilt): logs the page. */
public final class MobclickAgent {
    public static void onPageStart(String page) {
        Log.i("MobclickAgent", "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i("MobclickAgent", "page end " + page);
    }
}
