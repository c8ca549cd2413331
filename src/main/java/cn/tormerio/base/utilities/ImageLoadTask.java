/*
 * This Runnable runs twice. The first run happens on a pool thread, where bitmap is still null,
 * and loads the image. Only if loading produced a bitmap does the task run again on the main
 * thread, handing the stored bitmap to the callback. A failure is printed and produces no
 * callback.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * 后台加载一张图片，成功后在主线程回调
 */
final class ImageLoadTask implements Runnable {
	final String url;
	final File file;
	final int width;
	final int height;
	final int position;
	final ImageView imageView;
	final AsyncImageLoader.ImageCallback callback;
	/**
	 * Written on the pool thread and read on the main thread during the second run.
	 */
	Bitmap bitmap;

	ImageLoadTask(String url, File file, int width, int height, int position, ImageView imageView, AsyncImageLoader.ImageCallback callback) {
		this.url = url;
		this.file = file;
		this.width = width;
		this.height = height;
		this.position = position;
		this.imageView = imageView;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (bitmap != null) {
			callback.imageLoaded(bitmap, imageView, position, url);
			return;
		}
		try {
			bitmap = AsyncImageLoader.load(url, file, width, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap != null) {
			AsyncImageLoader.deliver(this);
		}
	}
}
