/*
 * Collected-post row that adds a top flag, kept as text.
 */
package cn.tormerio.base.vo;

/**
 * 收藏的帖子；top 为 "true"/"false"
 */
public class ForumListDetail extends TopicInfo {
	private String top;

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}
}
