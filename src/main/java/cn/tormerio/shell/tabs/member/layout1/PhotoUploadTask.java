/*
 * Uploads the photo named by PhotoPathHolder.photoPath off the main thread, first passing files
 * over 500,000 bytes through readPictureFroSDK and renameBitmap and repointing the shared path at
 * the returned path. The constructor disables the control that started the upload, picked by
 * fragment.open, and onPreExecute shows the fragment's loading dialog. On failure onPostExecute
 * re-enables that control, closes the loading dialog, clears URLupload and shows a failure dialog
 * with only a left button; on success it passes URLupload and open to postPeoPleImageData.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageFileManager;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.PhotoPathHolder;
import cn.tormerio.base.utilities.PictureUtils;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.io.File;

/**
 * 圖片上傳任務
 * 
 * @category MemberLayout1Fragment中使用
 * 
 * 
 */
final class PhotoUploadTask extends AsyncTask {

	public final Context context;
	final MemberLayout1Fragment fragment;

	public PhotoUploadTask(MemberLayout1Fragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		// 將按鈕設為不可點
		if (fragment.open == 1) {
			this.fragment.PoepleImage.setEnabled(false);
		} else {
			this.fragment.LinearLayoutBg.setEnabled(false);
		}
	}

	/**
	 * 圖片上傳
	 */
	private Boolean uploadImage() {

		try {
			// 檢驗圖片大小
			if (!TextUtils.isEmpty(PhotoPathHolder.photoPath)) {
				File f = new File(PhotoPathHolder.photoPath);
				// 壓縮大於500KB的圖片
				if (f.exists() && f.length() > 500 * 1000) {
					// 最大的試用比例
					float wight = 1.0f * 500 * 1000 / (1.0f * f.length());
					Bitmap bitmap = null;
					// 10 × wight < 5 means wight < 0.5, so files over 1,000,000 bytes are read
					// with 5 and smaller ones with 2: 2,000,000 bytes gives 2.5 and uses 5,
					// 800,000 bytes gives 6.25 and uses 2.
					if (10.0f * wight < 5) {
						bitmap = PictureUtils.readPictureFroSDK(PhotoPathHolder.photoPath, 5);
					} else {
						bitmap = PictureUtils.readPictureFroSDK(PhotoPathHolder.photoPath, 2);
					}
					// 得到壓縮後圖片的路徑
					String newimgpath = ImageFileManager.renameBitmap(bitmap, "xinpu_temp.jpg", wight);
					// 釋出之前讀取的圖片
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
					// The static path now points at the returned file, so the upload below and any
					// later reader of the holder use it.
					PhotoPathHolder.photoPath = newimgpath;
					LogUtils.e("imagePath", newimgpath + " |");
				}
			}
			// 调用图片上传接口
			return fragment.postPhotofile(PhotoPathHolder.photoPath);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return uploadImage();

	}

	@Override
	protected void onPostExecute(Object result) {
		Boolean b = (Boolean) result;
		boolean isSuccuss = false;
		// A null result runs neither branch.
		if (b != null) {
			isSuccuss = b.booleanValue();
			if (!isSuccuss) {
				if (fragment.open == 1) {
					this.fragment.PoepleImage.setEnabled(true);
				} else {
					this.fragment.LinearLayoutBg.setEnabled(true);
				}
				fragment.onCancelLoadingDialog();
				fragment.URLupload = null;
				String msg = "";
				// The too-many flag is reset after use so the next failure shows the generic
				// message unless the flag is set again.
				if (fragment.isUPToMany) {
					fragment.isUPToMany = false;
					msg = fragment.mContext.getResources().getString(R.string.upload_too_many);
				} else {
					msg = fragment.mContext.getResources().getString(R.string.upload_image_faile);
				}
				// 提交失败提醒框
				AppsDialog dialog = new AppsDialog(fragment.mContext, 1);
				dialog.show();
				dialog.setDialogMessage(msg);
				dialog.setDialogLeftButText(R.string.sure);
				dialog.setDialogBtClickinterfaceListen(new UploadFailDialogListener(this, dialog));

			} else {
				// 更新图像数据
				fragment.postPeoPleImageData(null, fragment.URLupload,fragment.open);
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {

		fragment.loadingDialog.show(CommonUtils.getString(context, R.string.sumbiting));
		super.onPreExecute();
	}
}
