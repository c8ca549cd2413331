package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.vo.SQPageInfo;

import java.util.ArrayList;

/**
 * PLACEHOLDER (issue "Member centre").
 */
public class MemberLayout1Fragment_Collet extends AppsNormalFragment {
	Context mContext;
	ArrayList<SQPageInfo> collectList = new ArrayList<SQPageInfo>();
	ShopListAdapter collectAdapter;

	void getSQCollectList(String tabId) {
	}
}
