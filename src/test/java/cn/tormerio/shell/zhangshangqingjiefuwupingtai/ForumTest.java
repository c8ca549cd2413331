/*
 * Tests of the member centre's forum lists against the stub server. Own topics and collected
 * topics open their detail. A long press followed by confirm deletes a topic, and the reloaded
 * list no longer shows it. A member with no collections sees the empty view. A topic deleted on
 * the server after the list loaded shows the empty view when it is opened.
 */
package cn.tormerio.shell.zhangshangqingjiefuwupingtai;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ForumTest extends AppTestCase {

	@Test
	public void myTopicOpensItsDetail() throws Exception {
		openMemberCentre("test", "123456", "测试会员");
		click("我的帖子");
		waitForText("上门保洁很满意");
		waitForText("求推荐好用的抹布");
		click("拖地小窍门");
		waitForText("先扫后拖，事半功倍");
		waitForText("2026-11-20 10:00");
		waitForText("阅读 35 回复 2");
		waitForText("拖地小窍门");
	}

	@Test
	public void collectedTopicOpensItsDetail() throws Exception {
		openMemberCentre("test", "123456", "测试会员");
		click("收藏的帖子");
		waitForText("玻璃怎么擦不留痕");
		waitForText("开荒保洁体验");
		click("厨房除油妙招");
		waitForText("小苏打&白醋");
		waitForText("阅读 20 回复 0");
	}

	@Test
	public void deletedTopicsAreGoneAfterReload() throws Exception {
		openMemberCentre("test", "123456", "测试会员");
		click("我的帖子");
		longPress("上门保洁很满意");
		click("确定");
		// The confirm posts the delete, and the list reload removes the row; waitForGone polls
		// until that happens.
		waitForGone("上门保洁很满意");
		waitForText("拖地小窍门");
		// Back to the member centre before opening the collected topics.
		activity.onBackPressed();
		click("收藏的帖子");
		longPress("开荒保洁体验");
		click("确定");
		waitForGone("开荒保洁体验");
		waitForText("厨房除油妙招");
	}

	@Test
	public void emptyCollectionShowsTheEmptyView() throws Exception {
		openMemberCentre("zero", "000000", "零上传会员");
		click("收藏的帖子");
		waitForText("暂无数据");
	}

	@Test
	public void topicDeletedElsewhereShowsTheEmptyView() throws Exception {
		openMemberCentre("test", "123456", "测试会员");
		click("我的帖子");
		waitForText("拖地小窍门");
		// Deletes topic 301 straight on the stub, as member m1, with the same form fields that
		// TopicDeleteDialogListener.post sends.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
				+ "/Apps123/tabs_deleteMyTopic.action").openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write("memberId=m1&id=301".getBytes("UTF-8"));
		out.close();
		// Reading the answer makes the request complete before the row is tapped.
		connection.getInputStream().close();
		click("拖地小窍门");
		waitForText("暂无数据");
	}
}
