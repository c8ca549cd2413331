/*
 * Item long-click listener for the favourite products list: opens a two-button delete confirmation
 * and passes the pressed position to CollectDeleteDialogListener, which works on this listener's
 * fragment.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

final class CollectLongClickListener implements AdapterView.OnItemLongClickListener {
	final MemberLayout1Fragment_Collet fragment;

	CollectLongClickListener(MemberLayout1Fragment_Collet fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

		//弹出对话框取消或确定删除
				final AppsDialog dialog=new AppsDialog(fragment.mContext, 2);
				dialog.show();
				dialog.setDialogMessage(R.string.is_delete);
				dialog.setDialogLeftButText(R.string.sure);
				dialog.setDialogRightButText(R.string.quit);
				// One instance serves the whole list, so the position comes from the callback
				// rather than from a field.
				dialog.setDialogBtClickinterfaceListen(new CollectDeleteDialogListener(this,dialog,position));
				// Returning true consumes the long press so no item click follows.
				return true;
	}
}
