/*
 * Tests of the shopping cart and checkout against the stub server. Cart rows are written straight
 * into the ORMLite table as type 2, as the product detail does. Login is faked by writing member
 * id "m1" into the config the app reads. The tests cover totals and quantity limits, delete
 * confirmation, the checkout form's rules, cash-on-delivery and online orders recorded by the
 * stub, an off-shelf item, an order the server refuses, and the payment answer switched by
 * AlipayClient.answerPaidForTest.
 */
package cn.tormerio.shell.zhangshangqingjiefuwupingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;

import cn.tormerio.base.database.AppsDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.shell.base.alipay.AlipayClient;

import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CartTest extends AppTestCase {

	/**
	 * A new helper on each call; the tests query the result by type 2 to see the cart rows.
	 */
	private Dao<ShoppingCart, Integer> dao() throws Exception {
		return new AppsDatabaseHelper(activity).getOrdersDao();
	}

	/** Puts a type-2 row in the cart, as the product detail does. */
	private void inCart(String id, String title, float price, int amount, String color) throws Exception {
		ShoppingCart row = new ShoppingCart();
		row.setRecordId(id);
		row.setTitle(title);
		row.setPrice(price);
		row.setAmount(amount);
		row.setColors(color);
		row.setType(2);
		dao().create(row);
	}

	private void login() {
		// Same file, key and mode that the app reads the member id from; "m1" is the id the stub
		// returns for account "test" in LoginTest.
		AppsConfigUtil.saveConfig(activity, "MicroMallloginFile", "memberId", "m1", 5, true);
	}

	private void fill(String name, String phone, String address) {
		type(R.id.micro_car_list_name, name);
		type(R.id.micro_car_list_phone, phone);
		type(R.id.micro_car_list_adress, address);
	}

	@After
	public void answerUnpaid() {
		// The setting is made through a static call and lasts past the test, so it is set back to
		// unpaid after every test.
		AlipayClient.answerPaidForTest(false);
	}

	@Test
	public void cartListsRowsWithTotalsAndFollowsAQuantity() throws Exception {
		startApp(true);
		inCart("101", "加厚平板拖把", 39.9f, 1, "红");
		inCart("103", "软毛扫帚", 15f, 2, null);
		click("购物车");
		// Only the row with a colour shows a colour line.
		waitForText("颜色: 红");
		// The broom row is 15 × 2 = 30.00, and the cart total is 39.90 + 30.00 = 69.90.
		waitForText("¥30.00");
		waitForText("¥69.90");
		// type uses activity.findViewById, which finds the first row's field, the mop. The total
		// becomes 39.90 × 3 + 30.00 = 149.70, and the new amount is already stored in the table.
		type(R.id.number, "3");
		waitForText("¥149.70");
		assertEquals(3, dao().queryForEq("recordId", "101").get(0).getAmount());
		click("加厚平板拖把");
		waitForText("39.90");
		// the detail keeps the product tab's id
		assertEquals("tab_product", ((AppsFragment) shownPage()).fragmentInfo.getCustomizeTabId());
	}

	@Test
	public void quantityZeroWarnsAndAboveTheMaximumIsCut() throws Exception {
		startApp(true);
		inCart("103", "软毛扫帚", 15f, 1, null);
		click("购物车");
		waitForText("¥15.00");
		// the list binds the row again, as after a scroll; one change still warns once
		((BaseAdapter) ((ListView) activity.findViewById(R.id.car_list)).getAdapter()).notifyDataSetChanged();
		idle();
		// Zero is refused with a toast, and exactly one toast is counted.
		type(R.id.number, "0");
		assertEquals("数量最少为1", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		// 10000 is cut to 9999, and the total follows: 9999 × 15 = 149985.00.
		type(R.id.number, "10000");
		assertEquals("数量最多为9999", ShadowToast.getTextOfLatestToast());
		assertEquals("9999", ((EditText) activity.findViewById(R.id.number)).getText().toString());
		waitForText("¥149985.00");
	}

	@Test
	public void deleteAsksAndCancelKeepsTheRow() throws Exception {
		startApp(true);
		inCart("103", "软毛扫帚", 15f, 1, null);
		click("购物车");
		// longPress holds for one second of looper time, which brings up the delete dialog. Cancel
		// keeps the row; confirm removes it, sets the total to 0.00 and shows the empty view.
		longPress("软毛扫帚");
		click("取消");
		assertEquals(1, dao().queryForEq("type", 2).size());
		longPress("软毛扫帚");
		click("确定");
		waitForText("¥0.00");
		waitForText("暂无数据");
		assertEquals(0, dao().queryForEq("type", 2).size());
		// Checkout with an empty cart only shows a toast.
		click("去结算");
		assertEquals("购物车是空的", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cashOnDeliveryOrderFromTheProductList() throws Exception {
		startApp(true);
		login();
		// Buy now adds the product and opens the cart, so checkout holds one mop and the order
		// total is 39.90.
		click("加厚平板拖把");
		click("立即购买");
		click("去结算");
		fill("张三", "13800000000", "上海市浦东新区1号");
		click("货到付款");
		waitForText("订单总额：¥39.90");
		click("确认下单");
		waitForText("订单提交成功");
		click("确定");
		waitForText("暂无数据");
		// The first order the stub recorded; "3" is the payType sent for cash on delivery.
		Map<String, String> order = server.orders().get(0);
		assertEquals("101", order.get("productIds"));
		assertEquals("张三", order.get("personName"));
		assertEquals("3", order.get("payType"));
		assertEquals("m1", order.get("memberId"));
		// The receiver's name is remembered for the next checkout, and a successful order empties
		// the cart.
		assertEquals("张三", AppsConfigUtil.readConfig(activity, "BuyUserName", "userReName", null, 5));
		assertEquals(0, dao().queryForEq("type", 2).size());
		// The phone number typed into the form must not appear in any log message.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("13800000000"));
		}
	}

	@Test
	public void checkoutFormRules() throws Exception {
		startApp(true);
		inCart("101", "加厚平板拖把", 39.9f, 1, null);
		inCart("102", "旋转拖把套装", 89f, 1, null);
		inCart("103", "软毛扫帚", 15f, 1, null);
		// A saved phone number is filled into the checkout form, as the wait below shows.
		AppsConfigUtil.saveConfig(activity, "BuyUserPhone", "userRePhone", "13800000000", 5, true);
		click("购物车");
		click("去结算");
		waitForText("13800000000");
		// With three items, the third is hidden until "显示全部商品" and hidden again by "收起".
		assertFalse(isShown("软毛扫帚"));
		click("显示全部商品");
		waitForText("软毛扫帚");
		click("收起");
		assertFalse(isShown("软毛扫帚"));
		// Without a member id, paying opens the login dialog instead of checking the form.
		click("货到付款");
		waitForText("会员登录");
		login();
		click("货到付款");
		// The name is checked before the address, so each toast appears only once the earlier
		// field is filled.
		assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
		fill("张三", "13800000000", "");
		click("货到付款");
		assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
		// 22 characters are cut to 20 with a toast.
		type(R.id.micro_car_list_name, "张三张三张三张三张三张三张三张三张三张三张三");
		assertEquals("收货人姓名最多20个字", ShadowToast.getTextOfLatestToast());
		assertEquals(20, ((EditText) activity.findViewById(R.id.micro_car_list_name)).length());
	}

	@Test
	public void offShelfItemIsListedAndStopsTheOrder() throws Exception {
		startApp(true);
		login();
		inCart("101", "加厚平板拖把", 39.9f, 1, null);
		inCart("104", "老式木柄扫帚", 9.9f, 1, null);
		click("购物车");
		click("去结算");
		fill("张三", "13800000000", "上海");
		click("货到付款");
		// The stub reports 104 as off the shelf. Its name is listed after a line break, and no
		// order is recorded.
		waitForText("以下商品已下架：\n老式木柄扫帚");
		click("确定");
		assertTrue(server.orders().isEmpty());
	}

	@Test
	public void refusedOrderShowsTheServersReason() throws Exception {
		startApp(true);
		login();
		inCart("101", "加厚平板拖把", 39.9f, 1, null);
		click("购物车");
		click("去结算");
		// A name of two spaces gets past the form and reaches the server. The server's refusal
		// reason is shown, and the cart row stays.
		fill("  ", "13800000000", "上海");
		click("货到付款");
		click("确认下单");
		waitForText("收货人姓名不能为空");
		assertEquals(1, dao().queryForEq("type", 2).size());
	}

	@Test
	public void onlinePaymentAnswersUnpaidUnlessATestSaysPaid() throws Exception {
		startApp(true);
		login();
		inCart("101", "加厚平板拖把", 39.9f, 1, null);
		click("购物车");
		click("去结算");
		fill("张三", "13800000000", "上海");
		click("在线支付");
		click("确认下单");
		// The order number shown comes from the stub's recorded order.
		waitForText("金额：¥39.90");
		waitForText("订单号：" + server.orders().get(0).get("orderNO"));
		// The first payment answers unpaid. After answerPaidForTest(true), the same order pays,
		// and the cart ends empty.
		click("立即支付");
		waitForText("购买失败");
		click("确定");
		AlipayClient.answerPaidForTest(true);
		click("立即支付");
		waitForText("购买成功");
		click("确定");
		waitForText("暂无数据");
	}
}
