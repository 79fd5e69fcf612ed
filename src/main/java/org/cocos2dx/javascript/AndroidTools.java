/*
 * Static calls that hand requests to AppActivity.handler as Message objects tagged with EnumHandle
 * codes. Most post with sendMessage, so the work runs later on the handler's thread. getSystemTime
 * instead dispatches in place and then returns the shared systemTime field. exitConfirm uses the
 * AppActivity.isExit flag and a delayed EXIT_CONFIRM message to make exiting take two presses.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.tendcloud.tenddata.TalkingDataGA;

public class AndroidTools {
    /**
     * getBatteryState returns this value as last assigned, and 100 until anything assigns it.
     */
    public static int batteryPercent = 100;
    /**
     * getSystemTime returns this after dispatching SYSTEM_TIME; it holds "0:00" until assigned.
     */
    public static String systemTime = "0:00";
    // 退出游戏
    public static void exitGame() {
        Message message = Message.obtain();
        message.what = EnumHandle.EXIT_GAME;
        // The message is queued, so the exit happens after this method has returned.
        AppActivity.handler.sendMessage(message);
    }

    // 复制指定字符
    public static void copyString(String word) {
        Message message = Message.obtain();
        message.what = EnumHandle.COPY_STRING;
        message.obj = word;
        AppActivity.handler.sendMessage(message);
    }

    // 震动真机调用:
    public static void shakeMobile(String time)
    {
        Message message = Message.obtain();
        message.what = EnumHandle.SHAKE_MOBILE;
        // The duration stays a raw string here and is not parsed or checked.
        message.obj = time;
        AppActivity.handler.sendMessage(message);
    }

    public static int getBatteryState() {
        return batteryPercent;
    }

    // Handled on the caller's thread, so every call returns the time now.
    public static String getSystemTime() {
        Message message = Message.obtain();
        message.what = EnumHandle.SYSTEM_TIME;
        AppActivity.handler.dispatchMessage(message);
        return systemTime;
    }

    public static String getInstallationID() {
        return TalkingDataGA.getDeviceId(AppActivity.app);
    }

    public static void callBrowser(String url) {
        Message message = Message.obtain();
        message.what = EnumHandle.CALL_BROWSER;
        message.obj = url;
        AppActivity.handler.sendMessage(message);
    }

    public static void exitConfirm() {
        // On the first press, set the flag, show the toast and queue EXIT_CONFIRM 2000 ms ahead. A
        // press made while isExit is still true takes the else branch.
        if (!AppActivity.isExit) {
            AppActivity.isExit = true;
            Toast.makeText(AppActivity.app.getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            AppActivity.handler.sendEmptyMessageDelayed(EnumHandle.EXIT_CONFIRM, 2000);

        } else {
            // Move to the home screen, then kill this process at once.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppActivity.app.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
