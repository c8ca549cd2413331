package cn.tormerio.shell.zhangshangqingjiefuwupingtai;

import org.junit.Test;

public class StartTest extends AppTestCase {

	@Test
	public void firstScreenListsTheServersProducts() throws Exception {
		startApp(true);
		waitForText("加厚平板拖把");
		waitForText("¥39.90");
	}

	@Test
	public void withoutServerShowsNoNetwork() throws Exception {
		startApp(false);
		waitForText("网络连接失败，请稍后重试");
	}
}
