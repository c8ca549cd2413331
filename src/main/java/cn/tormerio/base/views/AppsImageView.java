/*
 * Image view that shows a bitmap from a caller-owned map when one is present. Otherwise it loads
 * the image through AsyncImageLoader, bounded to 640x640, and stores the result back into the same
 * map.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AsyncImageLoader;

import java.util.HashMap;

/**
 * 异步加载网络图片的 ImageView
 */
public class AppsImageView extends ImageView implements AsyncImageLoader.ImageCallback {
	private HashMap<String, Object> cache;

	public AppsImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	/**
	 * 已缓存的图片直接显示，否则异步加载并存入 cache
	 */
	public void startLoadImage(String url, int position, boolean limited, HashMap<String, Object> cache) {
		// cache must be non-null; it is kept so that imageLoaded can store the result.
		this.cache = cache;
		if (cache.get(url) != null) {
			setImageBitmap((Bitmap) cache.get(url));
		} else {
			// The view passes itself as both target and callback, and limited goes through as the
			// loader's cache argument.
			new AsyncImageLoader().synLimitedSizeImage(getContext(), url, 640, 640, position, this, limited, this);
		}
	}

	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, int position, String url) {
		cache.put(url, bitmap);
		setImageBitmap(bitmap);
	}
}
