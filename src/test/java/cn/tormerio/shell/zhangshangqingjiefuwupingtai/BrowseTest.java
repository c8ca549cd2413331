/*
 * Robolectric tests of the product list against the stub ShopServer started by startApp(true).
 * They cover keyword search, the colour and size filter, category lists, and the empty view when a
 * list has no rows or the answer is not a list. Each test drives the screen through the base class
 * helpers, which find views by their shown text.
 */
package cn.tormerio.shell.zhangshangqingjiefuwupingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cn.tormerio.base.utilities.HttpRequestListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTestCase {

	/**
	 * Opens the search box by its label, types the keyword, then taps the search button by id.
	 */
	private void search(String text) throws Exception {
		click("搜索");
		type(R.id.search_et_search, text);
		click(R.id.search_tv_search);
	}

	@Test
	public void searchReloadsTheListAndAnEmptySearchClearsIt() throws Exception {
		startApp(true);
		waitForText("加厚平板拖把");
		search("清洗");
		waitForText("空调清洗");
		// Both names must be gone after the search, including one that also contains the search
		// word.
		assertFalse(isShown("加厚平板拖把"));
		assertFalse(isShown("洗衣机清洗"));
		// An empty keyword brings the full list back.
		search("");
		waitForText("加厚平板拖把");
	}

	@Test
	public void searchWithNoMatchShowsTheEmptyView() throws Exception {
		startApp(true);
		search("吸尘器");
		waitForText("暂无数据");
	}

	@Test
	public void filterByAColourKeepsOnlyThoseProducts() throws Exception {
		startApp(true);
		waitForText("加厚平板拖把");
		click("筛选");
		click("红");
		click("确定");
		waitForText("软毛扫帚");
		assertFalse(isShown("旋转拖把套装"));
		assertFalse(isShown("加长乳胶手套"));
	}

	@Test
	public void allMeansNoConstraintBesideAChosenSize() throws Exception {
		startApp(true);
		click("筛选");
		waitForText("颜色");
		// Confirming before any choice only shows the toast. After "全部" for colour and M for size,
		// products of any colour with size M are listed.
		click(R.id.condition_btn_sure);
		assertEquals("亲！请先选择产品属性!", ShadowToast.getTextOfLatestToast());
		click("全部");
		click("M");
		click("确定");
		waitForText("加长乳胶手套");
		waitForText("加厚平板拖把");
		assertFalse(isShown("软毛扫帚"));
	}

	@Test
	public void categoriesLeadToAListOfThatCategory() throws Exception {
		startApp(true);
		click("分类");
		click("清洁用品");
		click("清洁剂");
		waitForText("玻璃清洁剂");
		waitForText("多功能清洁剂");
		assertFalse(isShown("加厚平板拖把"));
	}

	@Test
	public void categoryWithoutProductsOrAttributes() throws Exception {
		startApp(true);
		click("分类");
		click("清洁服务");
		click("甲醛治理");
		waitForText("暂无数据");
		click("筛选");
		// Stops as soon as the expandable list is gone. After 100 idles (about 5 seconds of
		// main-looper time), assertNull reports the failure.
		for (int i = 0; i < 100 && activity.findViewById(R.id.expandablelist) != null; i++) {
			idle();
		}
		assertNull(activity.findViewById(R.id.expandablelist));
		waitForText("暂无数据");
	}

	/** Waits for the page's request to fail, then hands it a refusal as its answer. */
	private void answerWithARefusal() throws Exception {
		// Waits up to 200 idles while the latest dialog is still showing. Then it feeds a status 0
		// answer straight into the shown page, which must implement HttpRequestListener or the
		// cast fails.
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			idle();
		}
		((HttpRequestListener) shownPage()).httpRequestDidFinish(null, "", "apps123callback({\"status\":0,\"reason\":\"系统繁忙\"})");
	}

	@Test
	public void categoryAnswerThatIsNotAListShowsTheEmptyView() throws Exception {
		startApp(true);
		click("分类");
		waitForText("清洁用品");
		// From here on, the page's requests fail. The field is cleared so that stopServer after
		// the test does not stop the server a second time.
		server.stop();
		server = null;
		click("清洁用品");
		answerWithARefusal();
		waitForText("暂无数据");
		// Backs out twice and opens 分类 again, so the category page itself receives the refusal
		// this time.
		activity.onBackPressed();
		activity.onBackPressed();
		click("分类");
		answerWithARefusal();
		waitForText("暂无数据");
	}
}
