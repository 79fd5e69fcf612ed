package org.cocos2dx.javascript;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

// 推送接口打开通知回调
public class ThirdPushActivity extends AndroidPopupActivity {

    /**
     * Empty body: the title, message and extraMap of an opened notification are ignored.
     */
    @Override
    protected void onSysNoticeOpened(String title, String message,
                                     Map<String, String> extraMap) {
    }

}
