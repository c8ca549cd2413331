package cn.tormerio.shell.zhangshangqingjiefuwupingtai;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.utilities.AppsConfigUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Properties;

import stubserver.ShopServer;

/**
 * Starts the app (and, when asked, the server replacement on the settings' port) and finds, waits
 * for and clicks what a user sees.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected ShopServer server;
	protected AppsSplashActivity activity;

	protected AppsSplashActivity startApp(boolean withServer) throws Exception {
		if (withServer) {
			Properties settings = new Properties();
			settings.load(new FileInputStream("src/main/assets/settings.properties"));
			String address = settings.getProperty("server");
			server = ShopServer.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)), new File("stubs/server/data"));
		}
		activity = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		return activity;
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Runs the main looper a little, letting background answers arrive. */
	protected void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		Thread.sleep(5);
	}

	/** Waits until a shown view (in the activity or the latest dialog) has exactly this text. */
	protected TextView waitForText(String text) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			idle();
			TextView found = find(activity.getWindow().getDecorView(), text);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (found == null && dialog != null && dialog.isShowing()) {
				found = find(dialog.getWindow().getDecorView(), text);
			}
			if (found != null) {
				return found;
			}
		}
		fail("not shown: " + text);
		return null;
	}

	/** Logs this member in (as the login does), starts the app and opens the member centre. */
	protected void openMemberCentre(String memberId, String memberName) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AppsConfigUtil.saveConfig(context, "MicroMallloginFile", "memberId", memberId, 5, true);
		AppsConfigUtil.saveConfig(context, "MicroMallloginFile", "memberName", memberName, 5, true);
		startApp(true);
		click(R.id.product_list_member);
		waitForText(memberName);
	}

	/** Waits until no shown view in the activity has this text. */
	protected void waitForGone(String text) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (isShown(text)) {
			if (System.currentTimeMillis() > deadline) {
				fail("still shown: " + text);
			}
			idle();
		}
	}

	protected boolean isShown(String text) {
		return find(activity.getWindow().getDecorView(), text) != null;
	}

	private static TextView find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the shown view with this text, or its nearest clickable parent, or the list row that holds it. */
	protected void click(String text) throws Exception {
		View row = waitForText(text);
		while (!row.hasOnClickListeners() && row.getParent() instanceof View && !(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		if (row.getParent() instanceof ListView && !row.hasOnClickListeners()) {
			ListView list = (ListView) row.getParent();
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		} else {
			row.performClick();
		}
		idle();
	}

	/** Holds a finger for a second on the list row that holds this text. */
	protected void longPress(String text) throws Exception {
		View row = waitForText(text);
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		float x = row.getLeft() + row.getWidth() / 2, y = row.getTop() + row.getHeight() / 2;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	protected void click(int id) throws Exception {
		activity.findViewById(id).performClick();
		idle();
	}
}
