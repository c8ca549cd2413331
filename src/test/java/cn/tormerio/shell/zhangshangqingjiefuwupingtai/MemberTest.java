package cn.tormerio.shell.zhangshangqingjiefuwupingtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import cn.tormerio.base.database.AppsDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;

import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import javax.imageio.ImageIO;

public class MemberTest extends AppTestCase {

	@Test
	public void changesAvatarAndBackgroundWithPickedPictures() throws Exception {
		openMemberCentre("test", "123456", "测试会员");
		ImageView avatar = (ImageView) activity.findViewById(R.id.member_image);
		pick(R.id.member_image, picture(40));
		for (int i = 0; i < 200 && avatar.getDrawable() == null; i++) {
			idle();
		}
		assertNotNull(avatar.getDrawable());
		assertNotNull(server.member("m1").get("avatar"));
		pick(R.id.member_bg, picture(40));
		for (int i = 0; i < 200 && !(activity.findViewById(R.id.member_bg).getBackground() instanceof BitmapDrawable); i++) {
			idle();
		}
		assertTrue(activity.findViewById(R.id.member_bg).getBackground() instanceof BitmapDrawable);
		assertTrue(avatar.isEnabled() && activity.findViewById(R.id.member_bg).isEnabled());
	}

	@Test
	public void uploadPastTheLimitIsRefused() throws Exception {
		openMemberCentre("zero", "000000", "零上传会员");
		pick(R.id.member_image, picture(40));
		waitForText("上传图片次数过多");
		click("确定");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(activity.findViewById(R.id.member_image).isEnabled());
		assertNull(server.member("m2").get("avatar"));
	}

	@Test
	public void largePictureIsShrunkBeforeUpload() throws Exception {
		openMemberCentre("test", "123456", "测试会员");
		File large = picture(600);
		assertTrue(large.length() > 500 * 1000);
		pick(R.id.member_image, large);
		for (int i = 0; i < 200 && server.member("m1").get("avatar") == null; i++) {
			idle();
		}
		InputStream uploaded = new URL(server.member("m1").get("avatar")).openStream();
		int size = 0;
		while (uploaded.read() >= 0) {
			size++;
		}
		uploaded.close();
		assertTrue(size > 0 && size < 500 * 1000);
	}

	@Test
	public void collectedProductGoesToTheCart() throws Exception {
		collect("101", "加厚平板拖把", 1);
		openMemberCentre("test", "123456", "测试会员");
		waitForText("加厚平板拖把");
		click("加入购物车");
		waitForText("已成功加入购物车");
		click("去购物车");
		waitForText("去结算");
		waitForText("加厚平板拖把");
	}

	@Test
	public void productAlreadyInTheCartIsNotAddedAgain() throws Exception {
		collect("102", "旋转拖把套装", 1);
		collect("102", "旋转拖把套装", 2);
		openMemberCentre("test", "123456", "测试会员");
		click("加入购物车");
		waitForText("购物车中已有该商品");
		click("再逛逛");
		waitForText("收藏的商品");
		assertEquals(1, new AppsDatabaseHelper(RuntimeEnvironment.getApplication()).getOrdersDao().queryForEq("type", 2).size());
	}

	@Test
	public void collectedShopIsRemovedByLongPress() throws Exception {
		SQLiteDatabase database = new AppsDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		String insert = "insert into CollectShop (tabId, productId, title, phone, address) values (?, ?, ?, ?, ?)";
		database.execSQL(insert, new Object[] { "tab_news", "s1", "洁净家政", "010-1111", "朝阳路1号" });
		database.execSQL(insert, new Object[] { "tab_news", "s2", "亮洁保洁", "010-2222", "建国路2号" });
		openMemberCentre("test", "123456", "测试会员");
		click("收藏的商铺");
		waitForText("010-1111");
		waitForText("朝阳路1号");
		longPress("洁净家政");
		waitForText("确定要删除吗？");
		click("确定");
		waitForGone("洁净家政");
		waitForText("亮洁保洁");
		assertEquals(1, DatabaseUtils.queryNumEntries(database, "CollectShop"));
	}

	@Test
	public void rowReusedForAProductWithoutAUnitShowsNoUnit() throws Exception {
		Dao<ShoppingCart, Integer> dao = new AppsDatabaseHelper(RuntimeEnvironment.getApplication()).getOrdersDao();
		ShoppingCart mop = collect("101", "加厚平板拖把", 1);
		mop.setUnit("件");
		dao.update(mop);
		collect("103", "软毛扫帚", 1);
		openMemberCentre("test", "123456", "测试会员");
		waitForText("元/件");
		dao.delete(mop);
		controller.pause().resume();
		waitForGone("加厚平板拖把");
		waitForText("软毛扫帚");
		assertFalse(isShown("元/件"));
	}

	/** Puts a product of member m1 in the ShoppingCart table (type 1 collected, 2 in the cart). */
	private ShoppingCart collect(String id, String title, int type) throws Exception {
		ShoppingCart item = new ShoppingCart();
		item.setRecordId(id);
		item.setTitle(title);
		item.setType(type);
		item.setMemberId("m1");
		new AppsDatabaseHelper(RuntimeEnvironment.getApplication()).getOrdersDao().create(item);
		return item;
	}

	/** Taps the view and answers the picture picker with this file. */
	private void pick(int id, File picture) throws Exception {
		click(id);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	/** A PNG of random pixels, size x size. */
	private static File picture(int size) throws Exception {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(size);
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				image.setRGB(x, y, random.nextInt());
			}
		}
		File file = File.createTempFile("picked", ".png");
		ImageIO.write(image, "png", file);
		return file;
	}
}
