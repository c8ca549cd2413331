/*
 * A single shared instance prepares cache subfolders, reads bitmaps from files or assets and
 * writes JPEG copies into the temporary directory.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件存取
 */
public class ImageFileManager {
	private static final ImageFileManager instance = new ImageFileManager();

	public static ImageFileManager getInstance() {
		return instance;
	}

	/**
	 * 缓存目录下的子目录，没有则创建
	 */
	public String getStoragePath(Context context, String folder) {
		File dir = new File(context.getCacheDir(), folder);
		// mkdirs does nothing when the folder already exists; its result is not checked, so the
		// path is returned either way.
		dir.mkdirs();
		return dir.getPath();
	}

	/**
	 * "assets/" 开头的从 assets 读取，其余按文件路径读取
	 */
	public Bitmap getBitmap(Context context, String path) {
		if (!path.startsWith("assets/")) {
			// BitmapFactory returns null when the file is missing or cannot be decoded.
			return BitmapFactory.decodeFile(path);
		}
		try {
			// Drops the seven-character "assets/" prefix, so "assets/img/a.png" opens "img/a.png".
			InputStream in = context.getAssets().open(path.substring(7));
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 以 quality 比例压缩保存为 JPEG，返回文件路径
	 */
	public static String renameBitmap(Bitmap bitmap, String name, float quality) throws IOException {
		// A file with the same name in the temporary directory is overwritten.
		File file = new File(System.getProperty("java.io.tmpdir"), name);
		FileOutputStream out = new FileOutputStream(file);
		// quality is a fraction that is scaled to percent and clamped to 1..100; 0.8 gives 80, 1.5
		// gives 100 and 0 gives 1.
		bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(1, Math.min(100, (int) (quality * 100))), out);
		out.close();
		return file.getPath();
	}
}
