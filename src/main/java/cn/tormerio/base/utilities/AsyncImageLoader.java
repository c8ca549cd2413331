/*
 * Loads remote images off the main thread. synLimitedSizeImage maps the URL to a file in the app
 * cache and queues an ImageLoadTask on a shared pool. The task calls load to download and
 * downscale the image, then deliver posts it back to the main looper, where it calls the callback.
 * Downloaded files stay on disk and are reused for later requests that map to the same file name.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台加载网络图片，存入缓存目录，在主线程交给回调
 */
public class AsyncImageLoader {
	/**
	 * This pool is static, so every loader instance shares these three threads and at most three
	 * images load at once.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	/**
	 * 加载完成的回调
	 */
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, ImageView imageView, int position, String url);
	}

	public void synLimitedSizeRadiusImage(Context context, String url, int width, int height, int position, ImageView imageView,
			boolean cache, ImageCallback callback) {
		synLimitedSizeImage(context, url, width, height, position, imageView, cache, callback);
	}

	public void synLimitedSizeImage(Context context, String url, int width, int height, int position, ImageView imageView,
			boolean cache, ImageCallback callback) {
		String folder = ImageFileManager.getInstance().getStoragePath(context, context.getPackageName() + "/cachedImages");
		// The file name is the text after the last '/', so two URLs ending in the same name share
		// one cached file.
		File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
		executor.execute(new ImageLoadTask(url, file, width, height, position, imageView, callback));
	}

	/**
	 * 没有缓存文件时下载，再按限定尺寸缩小解码
	 */
	static Bitmap load(String url, File file, int width, int height) throws Exception {
		if (!file.exists()) {
			InputStream in = new URL(url).openStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode reads only the image size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sample = 1;
		// Doubles the sample while the halved image still covers both bounds; 2000x1500 with
		// 640x640 gives sample 2 (1000x750), because 2000/4 = 500 is below 640.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	static void deliver(Runnable result) {
		// A Handler bound to the main looper makes the posted task run on the UI thread.
		new Handler(Looper.getMainLooper()).post(result);
	}
}
