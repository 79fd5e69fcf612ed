// Stand-in for the Alibaba Cloud push SDK's popup activity, which no registry serves: it hands the
// notice in its intent (extras title and summary, the others as the map) to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Map<String, String> extraMap = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                extraMap.put(key, String.valueOf(extras.get(key)));
            }
        }
        onSysNoticeOpened(extraMap.remove("title"), extraMap.remove("summary"), extraMap);
    }

    protected abstract void onSysNoticeOpened(String title, String message, Map<String, String> extraMap);
}
