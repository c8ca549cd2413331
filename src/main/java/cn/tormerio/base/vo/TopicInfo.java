/*
 * Base record for a forum post, shared by the collected-post and own-post rows: identifiers,
 * title, body, creation date and counts. Every field, the counts included, is kept as the server's
 * text, so reading and reply counts must be parsed before any arithmetic. The collected-post
 * screen fills a subclass of this through fastjson, matching JSON keys to these property names.
 */
package cn.tormerio.base.vo;

/**
 * 论坛帖子的公共字段；计数为字符串
 */
public class TopicInfo {
	private String id;
	private String sectionId;
	private String title;
	private String content;
	private String createDate;
	private String readingTimes;
	private String replyCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSectionId() {
		return sectionId;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getReadingTimes() {
		return readingTimes;
	}

	public void setReadingTimes(String readingTimes) {
		this.readingTimes = readingTimes;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}
}
