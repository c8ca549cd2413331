/*
 * Plain holder of a page's tab id, title, system tab name and layout name; AppsUtils.tabInfo fills
 * only the tab id and title and leaves the other two null.
 */
package cn.tormerio.base.vo;

/**
 * 页面信息
 */
public class AppsFragmentInfo {
	private String customizeTabId;
	private String title;
	private String sysTabName;
	private String layout;

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}
}
