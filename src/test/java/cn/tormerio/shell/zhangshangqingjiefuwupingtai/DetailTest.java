/*
 * Tests of the product detail page, reached from a list row or from the cart. They cover price,
 * unit, rating and image dots; the unknown-product and no-server states; chosen options stored in
 * the cart row; the rules for adding to the cart; favourites that need login; and the share
 * intent, whose text is cut to a budget. Cart and favourite rows are read from the same table,
 * type 2 for the cart and type 1 for favourites.
 */
package cn.tormerio.shell.zhangshangqingjiefuwupingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.database.AppsDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.base.utilities.HttpRequestListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class DetailTest extends AppTestCase {

	private void open(String product) throws Exception {
		startApp(true);
		click(product);
		waitForText(product);
	}

	/**
	 * Type 2 rows are the cart and type 1 rows are favourites, as the collect test shows.
	 */
	private List<ShoppingCart> rows(int type) throws Exception {
		return new AppsDatabaseHelper(activity).getOrdersDao().queryForEq("type", type);
	}

	@Test
	public void showsTheProductFromAListRow() throws Exception {
		open("加厚平板拖把");
		waitForText("39.90");
		waitForText("元/件");
		// Four filled stars out of five, and two image dots with the first one filled.
		waitForText("★★★★☆");
		waitForText("●○");
	}

	@Test
	public void unknownProductShowsTheEmptyViewAndNoServerTheNoNetworkView() throws Exception {
		startApp(true);
		// A cart row whose id the stub does not know; going through the cart is the way to open a
		// detail for such an id.
		ShoppingCart row = new ShoppingCart();
		row.setRecordId("999");
		row.setTitle("旧商品");
		row.setType(2);
		new AppsDatabaseHelper(activity).getOrdersDao().create(row);
		click("购物车");
		click("旧商品");
		waitForText("该商品不存在");
		server.stop();
		server = null;
		// With the server stopped, reopening the same row shows the no-network message.
		activity.findViewById(R.id.back).performClick();
		click("旧商品");
		waitForText("网络连接失败，请稍后重试");
		// an error page in place of the answer
		((HttpRequestListener) shownPage()).httpRequestDidFinish(null, "", "<html><body>Server Error</body></html>");
		// An answer that is not JSON is shown as a missing product.
		waitForText("该商品不存在");
	}

	@Test
	public void pickedColourAndSizeGoIntoTheCartRow() throws Exception {
		open("加厚平板拖把");
		// The first colour and the first size are chosen at the start; the colour label ends with
		// a space.
		waitForText("颜色-红 ");
		waitForText("尺寸-S");
		click("蓝");
		click("M");
		waitForText("颜色-蓝 ");
		waitForText("尺寸-M");
		// liner_title hides and shows the option container on each tap.
		click(R.id.liner_title);
		assertEquals(View.GONE, activity.findViewById(R.id.liner_contaiter).getVisibility());
		click(R.id.liner_title);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.liner_contaiter).getVisibility());
		click("加入购物车");
		assertEquals("蓝", rows(2).get(0).getColors());
		assertEquals("M", rows(2).get(0).getSizes());
	}

	@Test
	public void returningToTheDetailDrawsTheOptionsOnce() throws Exception {
		open("加厚平板拖把");
		waitForText("颜色-红 ");
		// After the page is resumed, the colour container still holds one child, so resuming does
		// not add the options a second time.
		controller.pause().resume();
		idle();
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.liner_contaitor_color)).getChildCount());
	}

	@Test
	public void productWithoutOptionsHidesTheOptionArea() throws Exception {
		open("多功能清洁剂");
		waitForText("25.00");
		assertFalse(activity.findViewById(R.id.liner_title).isShown());
		assertFalse(activity.findViewById(R.id.liner_contaiter).isShown());
	}

	@Test
	public void addToCartThenGoToTheCart() throws Exception {
		open("加厚平板拖把");
		// After adding, the dialog offers "去购物车" and "再逛逛".
		click("加入购物车");
		click("去购物车");
		waitForText("¥39.90");
		waitForText("加厚平板拖把");
		assertEquals(1, rows(2).size());
	}

	@Test
	public void anotherColourIsANewRowTheSameColourIsAlreadyThere() throws Exception {
		open("加厚平板拖把");
		click("加入购物车");
		click("再逛逛");
		// Red was added first; blue becomes a second row, and adding blue again only reports that
		// it is already there, leaving 2 rows.
		click("蓝");
		click("加入购物车");
		waitForText("已成功加入购物车");
		click("再逛逛");
		click("加入购物车");
		waitForText("购物车中已有该商品");
		assertEquals(2, rows(2).size());
	}

	@Test
	public void buyNowAddsAndOpensTheCart() throws Exception {
		open("软毛扫帚");
		click("立即购买");
		waitForText("¥15.00");
		assertEquals(1, rows(2).size());
	}

	@Test
	public void collectNeedsLoginThenStoresAndRemoves() throws Exception {
		open("加厚平板拖把");
		// Without a member id, collect opens the login dialog. With one, each tap adds or removes
		// a type 1 row and switches the icon.
		click(R.id.collect);
		waitForText("会员登录");
		AppsConfigUtil.saveConfig(activity, "MicroMallloginFile", "memberId", "m1", 5, true);
		click(R.id.collect);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_sc_favorites_added, shadowOf(activity.findViewById(R.id.collect).getBackground()).getCreatedFromResId());
		assertEquals(1, rows(1).size());
		click(R.id.collect);
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(1).size());
	}

	/** Opens the product, waits until its image home.png is cached, and taps share. */
	private Intent share(String product) throws Exception {
		open(product);
		File image = new File(activity.getCacheDir(), activity.getPackageName() + "/cachedImages/home.png");
		// Waits up to 200 idles for the product image to appear in the app's image cache, so that
		// the share can attach it.
		for (int i = 0; i < 200 && !image.exists(); i++) {
			idle();
		}
		click(R.id.share);
		// Share starts a chooser; the send intent itself is carried in its EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void shareCutsTheTextAndAttachesTheCachedImage() throws Exception {
		Intent send = share("深度开荒保洁");
		assertEquals("深度开荒保洁", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text starts with the title, a space, then the description.
		assertTrue(text.startsWith("深度开荒保洁 新房装修后首次全面清洁"));
		assertTrue(text.endsWith("......（分享自\"掌上清洁服务平台\"）"));
		// 110 words with an image, less 21 for title and share text, less 6 for the dots
		assertEquals(83, text.indexOf("......") - "深度开荒保洁 ".length());
	}

	@Test
	public void shareOfATitleThatFillsTheBudgetKeepsOnlyTheDots() throws Exception {
		String title = "【年终特惠】全屋深度开荒保洁套餐：厨房重油污清洗、卫生间除垢消毒、门窗玻璃擦洗、地板打蜡养护、家具除尘除螨、"
				+ "油烟机表面清洁、阳台清扫、垃圾清运，三名专业保洁师上门，满意后付款，不满意免费返工，节假日不加价，新老客户同享";
		// When the title alone fills the budget, none of the description is kept and the title
		// itself is not cut.
		assertEquals(title + " ......（分享自\"掌上清洁服务平台\"）", share(title).getStringExtra(Intent.EXTRA_TEXT));
	}
}
