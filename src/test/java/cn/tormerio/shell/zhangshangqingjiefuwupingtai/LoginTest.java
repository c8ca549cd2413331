/*
 * Tests of the login dialog opened by the member button. The right password logs in, saves member
 * id "m1" and closes the dialog. A wrong password keeps the dialog open and shows the server's
 * reason. An empty field is refused with a toast.
 */
package cn.tormerio.shell.zhangshangqingjiefuwupingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.base.utilities.AppsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

	@Test
	public void memberButtonAsksForLoginAndTheRightPasswordLogsIn() throws Exception {
		login("test", "123456");
		waitForToast("登录成功");
		assertTrue(AppsUtils.isLogin(activity));
		assertEquals("m1", AppsConfigUtil.readConfig(activity, "MicroMallloginFile", "memberId", null, 5));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void wrongPasswordShowsTheServersReasonAndStaysOpen() throws Exception {
		login("test", "654321");
		waitForText("账号或密码错误");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(AppsUtils.isLogin(activity));
	}

	@Test
	public void emptyFieldIsRefusedBeforeSending() throws Exception {
		login("test", "");
		// Checked at once, without waiting, because the refusal comes from the dialog itself and
		// not from a server answer.
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Polls up to 200 idles for the toast, since it follows the stub server's answer; the final
	 * assert reports the last toast on failure.
	 */
	private void waitForToast(String text) throws Exception {
		for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			idle();
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}
