/*
 * Member center: shows the saved member name, lists the member's collected products from the local
 * database, and lets the user replace the avatar or background with a picked photo. onClick
 * records the target in open and starts the picker. onActivityResult resolves the picked image to
 * a file path in PhotoPathHolder and starts PhotoUploadTask. postPhotofile uploads the file as
 * multipart form data and stores the returned URL, and postPeoPleImageData asks the server to use
 * such a URL for the chosen target. The reply loads the image, and imageLoaded uses open to decide
 * whether the avatar or the background gets the bitmap.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentNoShopDetail;
import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.PhotoPathHolder;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员中心：会员名、头像和背景（点选上传）、收藏入口、收藏的商品
 */
@SuppressLint("ValidFragment")
public class MemberLayout1Fragment extends AppsNormalFragment implements LoadingDialogListener, View.OnClickListener,
		HttpRequestListener, AsyncImageLoader.ImageCallback {
	/** 1 更换头像，2 更换背景 */
	int open;
	/**
	 * Avatar view. uploadDone re-enables it after each update request ends.
	 */
	ImageView PoepleImage;
	LinearLayout LinearLayoutBg;
	Context mContext;
	/** 上传后服务器给的图片地址 */
	String URLupload;
	/**
	 * Set when an upload reply arrives without a success status. Nothing here clears it.
	 */
	boolean isUPToMany;
	AppsLoadingDialog loadingDialog;
	private ShoppingCartAdapter productAdapter;

	/**
	 * The no-argument constructor lets the system recreate the fragment. The two-argument one is
	 * used when the product list builds this screen by reflection.
	 */
	public MemberLayout1Fragment() {
	}

	public MemberLayout1Fragment(AppsRootFragment navigationFragment, int pushDirection) {
		super(navigationFragment, pushDirection);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Passes this fragment as the LoadingDialogListener.
		loadingDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog, this);
		// imageLoader is inherited and must be set here, before httpRequestDidFinish requests an
		// image with it.
		imageLoader = new AsyncImageLoader();
		productAdapter = new ShoppingCartAdapter(new ArrayList<ShoppingCart>(), mContext);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1, container, false);
		PoepleImage = (ImageView) view.findViewById(R.id.member_image);
		LinearLayoutBg = (LinearLayout) view.findViewById(R.id.member_bg);
		((TextView) view.findViewById(R.id.member_name)).setText((String) AppsConfigUtil.readConfig(mContext,
				"MicroMallloginFile", "memberName", "", 5));
		((ListView) view.findViewById(R.id.member_products)).setAdapter(productAdapter);
		// member_image and member_bg fall through to the default branch of onClick, which starts
		// the photo picker.
		int[] buttons = { R.id.member_image, R.id.member_bg, R.id.member_collect_shop, R.id.member_my_forum,
				R.id.member_collect_forum };
		for (int id : buttons) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.micro_member));
		showNavigationBar(true);
		// 该会员收藏的商品：类型 1
		Map<String, Object> collected = new HashMap<String, Object>();
		collected.put("type", LynxProductListLayout1FragmentNoShopDetail.Tab_Collect);
		collected.put("memberId", AppsConfigUtil.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5));
		try {
			// Reloads the collected products on each resume, so items collected on other screens
			// appear on return. A query error is only logged and leaves the previous rows.
			productAdapter.setCount(productAdapter.dbHelper.getOrdersDao().queryForFieldValuesArgs(collected));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_collect_shop:
			navigationFragment.pushNext(new MemberLayout1Fragment_Collet(), true);
			break;
		case R.id.member_my_forum:
			navigationFragment.pushNext(new Member_layout1Fragment_MyForum(), true);
			break;
		case R.id.member_collect_forum:
			navigationFragment.pushNext(new Member_layout1Fragment_CollectMyForum(), true);
			break;
		default:
			// 头像或背景：选一张图片
			open = v.getId() == R.id.member_image ? 1 : 2;
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// Uses request code 1, but onActivityResult does not check it, so any OK result
			// reaching this fragment is treated as a picked image.
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick returns here, and nothing is uploaded.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		Uri uri = data.getData();
		// file URIs carry the path directly. Other URIs, such as content URIs, are looked up
		// through MediaStore's DATA column to get a file path.
		if ("file".equals(uri.getScheme())) {
			PhotoPathHolder.photoPath = uri.getPath();
		} else {
			Cursor cursor = mContext.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
					null, null);
			cursor.moveToFirst();
			// Column 0 is DATA, the only column requested. moveToFirst's result is not checked.
			PhotoPathHolder.photoPath = cursor.getString(0);
			cursor.close();
		}
		// PhotoUploadTask receives this fragment and the context.
		new PhotoUploadTask(this, mContext).execute();
	}

	/**
	 * 上传图片文件（后台线程），成功时地址存入 URLupload
	 */
	Boolean postPhotofile(String path) {
		// The boundary separates the form parts, and the timestamp makes it unlikely to appear in
		// the file bytes.
		String boundary = "apps123" + System.currentTimeMillis();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(AppsDataInfo.getInstance(mContext).getServer()
					+ "/Apps123/tabs_uploadMemberImage.action?jsoncallback=apps123callback").openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			String memberId = (String) AppsConfigUtil.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5);
			OutputStream out = connection.getOutputStream();
			// The body has two parts: the memberId text field, then the file field named after the
			// file. The file bytes follow the part headers directly.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"memberId\"\r\n\r\n" + memberId
					+ "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + new File(path).getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(path);
			byte[] buffer = new byte[4096];
			// read returns -1 at end of file, which ends the loop. Copying 4096 bytes at a time
			// keeps memory use flat for large photos.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The closing boundary ends with two dashes, which marks the end of the multipart
			// body.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			JSONObject json = AppsUtils.subStringToJSONObject(HttpRequest.readBody(connection));
			// Only status 1 counts as success. The url field then holds the uploaded image's
			// address.
			if (json.getInt("status") == 1) {
				URLupload = json.getString("url");
				return true;
			}
			// 超过会员的上传次数
			isUPToMany = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 把上传后的图片地址设为会员的头像（open 为 1）或背景
	 */
	void postPeoPleImageData(Object x, String url, int open) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", (String) AppsConfigUtil.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5));
		params.put("imageUrl", url);
		// Any open value other than 1 is sent as type 2, the background.
		params.put("type", open == 1 ? "1" : "2");
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(mContext).post(this, AppsDataInfo.getInstance(mContext).getServer()
				+ "/Apps123/tabs_updateMemberImage.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		try {
			JSONObject json = AppsUtils.subStringToJSONObject(data);
			// open is passed as the loader's position, and imageLoaded uses it to pick the target.
			// The requested size is 320 by 160 dp, converted to pixels.
			if (json.getInt("status") == 1) {
				imageLoader.synLimitedSizeImage(mContext, json.getString("imageUrl"), DisplayUtils.dip2px(mContext, 320),
						DisplayUtils.dip2px(mContext, 160), open, PoepleImage, true, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after success, a bad status or a parse error alike. Together with
		// httpRequestDidFail, every update reply closes the dialog and re-enables both views.
		uploadDone();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		uploadDone();
	}

	private void uploadDone() {
		onCancelLoadingDialog();
		PoepleImage.setEnabled(true);
		LinearLayoutBg.setEnabled(true);
	}

	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, int position, String url) {
		// position is the open value passed in httpRequestDidFinish: 1 sets the avatar, and any
		// other value sets the background.
		if (position == 1) {
			PoepleImage.setImageBitmap(bitmap);
		} else {
			LinearLayoutBg.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
