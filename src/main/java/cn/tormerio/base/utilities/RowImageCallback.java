/*
 * Receives a loaded row image and caches it by URL when a map was given. It shows the image as the
 * background only while the view's tag still equals the row position.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * 列表行图片：存入缓存（有则存），控件仍属于该行时显示
 */
public class RowImageCallback implements AsyncImageLoader.ImageCallback {
	private final HashMap<String, Bitmap> cache;

	public RowImageCallback(HashMap<String, Bitmap> cache) {
		this.cache = cache;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, int position, String url) {
		if (cache != null) {
			cache.put(url, bitmap);
		}
		// The tag must be an Integer; a reused view whose tag now names another row, or any
		// non-Integer tag, is left untouched.
		if (Integer.valueOf(position).equals(imageView.getTag())) {
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}
}
