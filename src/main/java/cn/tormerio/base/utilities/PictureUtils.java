/*
 * Decodes an image file at reduced size; sample 4 yields about a quarter of each dimension, and
 * the result is null when decoding fails.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PictureUtils {

	/**
	 * 按 sample 缩小读取图片
	 */
	public static Bitmap readPictureFroSDK(String path, int sample) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
