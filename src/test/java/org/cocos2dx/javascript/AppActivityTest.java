/*
 * Robolectric tests that build a fully set-up AppActivity before each case, then drive it through
 * AndroidTools calls and system broadcasts. Most effects pass through the main-thread handler, so
 * each test runs the looper with idleMainLooper before asserting. The remaining cases check that
 * the installation id stays stable, that exit confirmation expires, that network toasts are
 * de-duplicated and that an opened push notice starts the game activity.
 */
package org.cocos2dx.javascript;

import static android.net.ConnectivityManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.BatteryManager;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void start() {
        // setup runs the lifecycle through onCreate, so app, handler and both receivers exist
        // before every test.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startSetsApp() {
        assertSame(activity, AppActivity.app);
    }

    @Test
    public void installationIdStays() {
        String id = AndroidTools.getInstallationID();
        assertFalse(id.isEmpty());
        // A second call must return the same non-empty id.
        assertEquals(id, AndroidTools.getInstallationID());
    }

    @Test
    public void copyString() {
        AndroidTools.copyString("room 42");
        // The copy is posted to the handler, so the clipboard is only set once the looper has been
        // idled.
        idleMainLooper();
        assertEquals("room 42", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void shakeMobile() {
        AndroidTools.shakeMobile("350");
        idleMainLooper();
        assertEquals(350, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void batteryState() {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200));
        idleMainLooper();
        assertEquals(15, AndroidTools.getBatteryState());
    }

    @Test
    public void systemTimeIsNow() {
        assertEquals(new SimpleDateFormat("H:mm").format(new Date()), AndroidTools.getSystemTime());
    }

    @Test
    public void callBrowser() {
        AndroidTools.callBrowser("https://example.org/news");
        idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/news", intent.getDataString());
    }

    @Test
    public void exitConfirm() {
        // The first call sets isExit and toasts at once. Idling 2000 ms lets the delayed reset
        // run. Two quick calls then count as a confirmed exit and start the home screen.
        AndroidTools.exitConfirm();
        assertTrue(AppActivity.isExit);
        assertEquals("再按一次退出程序", getTextOfLatestToast());
        idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(AppActivity.isExit);
        AndroidTools.exitConfirm();
        AndroidTools.exitConfirm();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void exitGame() {
        AndroidTools.exitGame();
        idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkChangesToast() {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        Intent change = new Intent(CONNECTIVITY_ACTION);
        // Disconnected state is broadcast twice but must toast only once, because online flips
        // from true to false a single time.
        shadowOf(manager).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, TYPE_WIFI, 0, true, State.DISCONNECTED));
        activity.sendBroadcast(change);
        activity.sendBroadcast(change);
        idleMainLooper();
        assertEquals("网络已断开", getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(manager).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, TYPE_ETHERNET, 0, true, State.CONNECTED));
        activity.sendBroadcast(change);
        idleMainLooper();
        assertEquals("网络已连接", getTextOfLatestToast());
    }

    @Test
    public void openedNoticeOpensGame() {
        // A notice with title and summary extras must launch AppActivity and finish the push
        // activity itself.
        ThirdPushActivity push = Robolectric.buildActivity(ThirdPushActivity.class,
                new Intent().putExtra("title", "Event").putExtra("summary", "Starts now")).setup().get();
        assertEquals(AppActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
        assertTrue(push.isFinishing());
    }
}
