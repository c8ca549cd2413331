/*
 * Own-post row that adds a nullable Boolean top flag.
 */
package cn.tormerio.base.vo;

/**
 * 我发布的帖子
 */
public class MyToppicByPagePageList extends TopicInfo {
	private Boolean top;

	public Boolean getTop() {
		return top;
	}

	public void setTop(Boolean top) {
		this.top = top;
	}
}
