/*
 * Callback that receives the position of a tapped option, as SizeAdapter sends it.
 */
package cn.tormerio.base.lynx.product;

/**
 * 选项被点中时回调其位置
 */
public interface OnButtonItemClickListener {
	void onButtonItemClick(int position);
}
