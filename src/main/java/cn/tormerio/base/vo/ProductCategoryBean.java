/*
 * Plain holder pairing a product category's code with its display name, filled and read only
 * through its setters and getters.
 */
package cn.tormerio.base.vo;

/**
 * 商品分类
 */
public class ProductCategoryBean {
	private String categoryCode;
	private String categoryName;

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
