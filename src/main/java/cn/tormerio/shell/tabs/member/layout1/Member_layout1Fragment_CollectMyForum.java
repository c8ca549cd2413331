package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.vo.ForumListDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * PLACEHOLDER (issue "Forum").
 */
public class Member_layout1Fragment_CollectMyForum extends AppsNormalFragment {
	List<ForumListDetail> forumList = new ArrayList<ForumListDetail>();
}
