package cn.tormerio.shell.zhangshangqingjiefuwupingtai;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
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
@Config(qualifiers = "w360dp-h2000dp")
public abstract class AppTestCase {
	protected ShopServer server;
	protected ActivityController<AppsSplashActivity> controller;
	protected AppsSplashActivity activity;

	protected AppsSplashActivity startApp(boolean withServer) throws Exception {
		if (withServer) {
			Properties settings = new Properties();
			settings.load(new FileInputStream("src/main/assets/settings.properties"));
			String address = settings.getProperty("server");
			server = ShopServer.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)), new File("stubs/server/data"));
		}
		// setup() takes the activity through resume and makes it visible. The tall screen in
		// @Config lets lists lay out more rows for find to reach.
		controller = Robolectric.buildActivity(AppsSplashActivity.class).setup();
		activity = controller.get();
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
		// idleFor runs the main-looper tasks due within 50 ms of looper time; the real sleep gives
		// background threads time to post answers.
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
			// The dialog is searched only when the activity lacks the text, so activity text wins.
			if (found == null && dialog != null && dialog.isShowing()) {
				found = find(dialog.getWindow().getDecorView(), text);
			}
			if (found != null) {
				return found;
			}
		}
		// fail throws, so the return below is never reached.
		fail("not shown: " + text);
		return null;
	}

	/** Starts the app and logs in through the member button's login dialog. */
	protected void login(String account, String password) throws Exception {
		startApp(true);
		click("会员");
		type(R.id.login_account, account);
		type(R.id.login_password, password);
		click("登录");
	}

	/** Logs in, then taps the member button again, as the user does, to open the member centre. */
	protected void openMemberCentre(String account, String password, String memberName) throws Exception {
		login(account, password);
		// Relies on login having shown a dialog. It gives the dialog up to 200 rounds to close.
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			idle();
		}
		click("会员");
		waitForText(memberName);
	}

	/** Waits until no shown view in the activity has this text. */
	protected void waitForGone(String text) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		// The first check runs before any idle, so a text already gone returns at once.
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
		// A hidden view hides its whole subtree, so its children are skipped.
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

	/** Clicks the shown view with this text, or its nearest clickable holder, or the list row. */
	protected void click(String text) throws Exception {
		View row = waitForText(text);
		// The climb stops below an AdapterView, because list rows take clicks through the list's
		// item click, not their own listener.
		while (!row.hasOnClickListeners() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		if (row.hasOnClickListeners()) {
			row.performClick();
		} else {
			// Reached only when no clickable holder was found; a text outside any list here fails
			// the cast.
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		}
		idle();
	}

	/** Holds a finger for a second on this text in a list row. */
	protected void longPress(String text) throws Exception {
		View view = waitForText(text);
		View list = view;
		while (!(list instanceof ListView)) {
			list = (View) list.getParent();
		}
		int[] at = new int[2];
		int[] listAt = new int[2];
		view.getLocationInWindow(at);
		list.getLocationInWindow(listAt);
		// Position relative to the list, with half sizes in integer division. A 100x50 view at
		// (40, 300) in a list at (0, 200) gives (90, 125).
		float x = at[0] - listAt[0] + view.getWidth() / 2, y = at[1] - listAt[1] + view.getHeight() / 2;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// One second of looper time is past the system long-press timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Same down time as the ACTION_DOWN, so both events form one gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Types into the view with this id, in the latest shown dialog or else the activity. */
	protected void type(int id, String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// If the dialog has no such id, the activity's view is used.
		View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
		((TextView) (view != null ? view : activity.findViewById(id))).setText(text);
	}

	/** The page now shown in the navigation container. */
	protected Fragment shownPage() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/**
	 * Does not wait; the view must already exist.
	 */
	protected void click(int id) throws Exception {
		activity.findViewById(id).performClick();
		idle();
	}
}
