package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.vo.MyToppicByPagePageList;

import java.util.ArrayList;
import java.util.List;

/**
 * PLACEHOLDER (issue "Forum").
 */
public class Member_layout1Fragment_MyForum extends AppsNormalFragment {
	List<MyToppicByPagePageList> topicList = new ArrayList<MyToppicByPagePageList>();
}
