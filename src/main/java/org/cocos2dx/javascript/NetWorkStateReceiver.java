/*
 * Maps each connectivity broadcast to one call, AppActivity.app.connectNet when a network is
 * connected and disConnectNet otherwise. Below API 21 it checks Wi-Fi and mobile data separately.
 * From API 21 on it looks only at the active network. No earlier state is kept, so repeated
 * broadcasts repeat the same call.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("NetWorkStateReceiver ", "onReceive");

        // API LEVEL 21 以下
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // The mobile entry can be null on devices without mobile data, which is why every
            // branch null-checks dataNetworkInfo.
            NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // 判断连接是否可用
            if (wifiNetworkInfo.isConnected() && dataNetworkInfo != null && dataNetworkInfo.isConnected()) {
                //这种情况是最麻烦的，只靠给出的信息区分，可能会有问题
                // 网络从不可用—>可用
                AppActivity.app.connectNet();
            } else if (wifiNetworkInfo.isConnected() && (dataNetworkInfo == null || !dataNetworkInfo.isConnected())) {
                // Together the first three branches mean that any connected Wi-Fi or mobile link
                // calls connectNet.
                AppActivity.app.connectNet();

            } else if (!wifiNetworkInfo.isConnected() && dataNetworkInfo != null && dataNetworkInfo.isConnected()) {
                AppActivity.app.connectNet();

            } else {
                // Reached only when Wi-Fi is disconnected and mobile data is null or disconnected.
                AppActivity.app.disConnectNet();
            }

        } else {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // This is null when there is no default network, a case the outer else handles.
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    // A connected network of any type, Ethernet included, calls connectNet.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // 网络从不可用—>可用
                        Log.d("NetWorkStateReceiver ", "-----------------------7");
                        AppActivity.app.connectNet();
                    } else {
                        Log.d("NetWorkStateReceiver ", "-----------------------8");
                        AppActivity.app.connectNet();
                    }
                } else {
                    // 网络可用—>不可用
                    Log.d("NetWorkStateReceiver ", "-----------------------9");
                    // An active network that is present but not connected, for example one still
                    // connecting, counts as disconnected.
                    AppActivity.app.disConnectNet();
                }
            } else {
                Log.d("NetWorkStateReceiver ", "-----------------------10");
                AppActivity.app.disConnectNet();
            }
        }
    }
}
