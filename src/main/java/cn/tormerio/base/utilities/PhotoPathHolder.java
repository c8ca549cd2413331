/*
 * A static slot for a selected photo's path, shared across the whole process by any code that
 * reads or writes it.
 */
package cn.tormerio.base.utilities;

/**
 * 选中图片的路径
 */
public class PhotoPathHolder {
	public static String photoPath;
}
