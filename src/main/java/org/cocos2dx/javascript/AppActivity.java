/*
 * Runs a main-thread Handler that other code reaches through the static app and handler fields,
 * turning message codes into platform actions: ending the process, setting clipboard text,
 * vibrating, storing battery percent and a clock string in AndroidTools fields, opening a URI and
 * clearing the exit flag. onCreate must run before any message is sent, because it creates both
 * fields and registers the receivers. Battery broadcasts are converted to a percentage and routed
 * back through the handler. Connectivity broadcasts go to NetWorkStateReceiver, and connectNet and
 * disConnectNet show a toast only when the online state actually flips.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppActivity extends Activity {
    /**
     * Overwritten by each onCreate, so it holds the most recently created instance.
     */
    public static AppActivity app;
    public static Handler handler;
    /**
     * This class only ever clears the flag, when an EXIT_CONFIRM message arrives.
     */
    public static boolean isExit;
    /**
     * Starting at true means a first connect event shows no toast while a first disconnect does.
     */
    private boolean online = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // Bound to the main looper, so messages sent from any thread run on the UI thread in
        // arrival order.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case EnumHandle.EXIT_GAME:
                        finish();
                        // Killing the own process right after finish ends it without waiting for
                        // the normal activity teardown.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    case EnumHandle.COPY_STRING:
                        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                                .setPrimaryClip(ClipData.newPlainText(null, (String) msg.obj));
                        break;
                    case EnumHandle.SHAKE_MOBILE:
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(Long.parseLong((String) msg.obj));
                        break;
                    case EnumHandle.ELECTRICITY:
                        AndroidTools.batteryPercent = msg.arg1;
                        break;
                    case EnumHandle.SYSTEM_TIME:
                        // "H:mm" gives the hour without a leading zero, such as 9:05 or 21:30, in
                        // the default time zone.
                        AndroidTools.systemTime = new SimpleDateFormat("H:mm").format(new Date());
                        break;
                    case EnumHandle.CALL_BROWSER:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) msg.obj)));
                        break;
                    case EnumHandle.EXIT_CONFIRM:
                        isExit = false;
                        break;
                }
            }
        };
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Integer percentage: level 30 with scale 200 gives 3000 / 200 = 15. Missing
                // extras fall back to 0 and 100, giving 0. The result travels as arg1.
                handler.obtainMessage(EnumHandle.ELECTRICITY, intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                        / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100), 0).sendToTarget();
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void connectNet() {
        setOnline(true, "网络已连接");
    }

    public void disConnectNet() {
        setOnline(false, "网络已断开");
    }

    private void setOnline(boolean now, String text) {
        // Ignoring events that match the current state suppresses repeats: two disconnect
        // broadcasts in a row yield a single toast.
        if (online != now) {
            online = now;
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
