/*
 * Plain string holder for one collected shop's contact details, picture and descriptions, with no
 * checks on any field. The collected-shops screen gets a list of these from the default DAO and
 * hands it straight to its list adapter.
 */
package cn.tormerio.base.vo;

/**
 * 收藏的商铺
 */
public class SQPageInfo {
	private String id;
	private String title;
	private String picture1;
	private String phone;
	private String address;
	private String briefDescription;
	private String detailDescription;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicture1() {
		return picture1;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}
}
