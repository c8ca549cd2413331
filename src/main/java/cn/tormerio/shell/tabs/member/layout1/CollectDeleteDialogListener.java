/*
 * Handles the buttons of the delete confirmation opened by CollectLongClickListener. The left
 * button removes the favourite at the captured position from the local store through the DAO,
 * drops it from the fragment's collectList, asks the fragment to reload its collection for the
 * same tab id and refreshes collectAdapter; the right button only closes the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.database.AppsDaoFactory;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

import java.util.HashMap;
import java.util.Map;

final class CollectDeleteDialogListener implements DialogButtonListener {
	final CollectLongClickListener listener;
	final AppsDialog dialog;
	final int position;

	CollectDeleteDialogListener(CollectLongClickListener listener, AppsDialog dialog, int position) {
		this.listener = listener;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
		try {
			SQPageInfo pro = listener.fragment.collectList.get(position);
			Map<String, String> collect = new HashMap<String, String>();
			// The delete call receives the tab id together with the product's id, picture, title
			// and both descriptions taken from the list entry.
			collect.put("tabId", AppsUtils.getLynxNewsListFragmentInfo(listener.fragment.mContext).getCustomizeTabId());
			collect.put("productId", pro.getId());
			collect.put("picture", pro.getPicture1());
			collect.put("title", pro.getTitle());
			collect.put("briefDescription", pro.getBriefDescription());
			collect.put("detailDescription", pro.getDetailDescription());
			AppsDaoFactory.defaultDao().DelEnter(listener.fragment.mContext, collect);
			// remove(Object) drops the first entry equal to the one at this position.
			listener.fragment.collectList.remove(listener.fragment.collectList.get(position));
			listener.fragment.getSQCollectList(AppsUtils.getLynxNewsListFragmentInfo(listener.fragment.mContext)
					.getCustomizeTabId());
			listener.fragment.collectAdapter.setCount(listener.fragment.collectList);
			listener.fragment.collectAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {

	}

	@Override
	public void callBack() {

	}
}
