package org.cocos2dx.javascript;

import android.content.Intent;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

// 推送接口打开通知回调
public class ThirdPushActivity extends AndroidPopupActivity {

    /**
     * Opens the game and finishes; the title, message and extraMap of the notice stay unused.
     */
    @Override
    protected void onSysNoticeOpened(String title, String message,
                                     Map<String, String> extraMap) {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }

}
