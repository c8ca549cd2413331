/*
 * ORMLite entity for the ShoppingCart table, used for both cart and favourite records, which are
 * told apart by type. Each annotated field becomes a column named after the field, and the
 * database assigns id on insert. The class is Serializable so the cart page can pass a list of
 * rows in a Bundle to the order page.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 购物车和收藏记录：type 1 收藏，2 购物车
 */
@DatabaseTable(tableName = "ShoppingCart")
public class ShoppingCart implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Filled in by the database on insert, so it has no setter. ORMLite's delete of a row matches
	 * on this id.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String recordId;
	/**
	 * The cart page loads its rows by querying this column for its shopping-cart constant.
	 */
	@DatabaseField
	private int type;
	@DatabaseField
	private String colors;
	@DatabaseField
	private String sizes;
	@DatabaseField
	private String unit;
	@DatabaseField
	private String unit_text;
	/**
	 * Unit price. The cart total multiplies it by amount, so 12.5 × 2 adds 25.00.
	 */
	@DatabaseField
	private float price;
	@DatabaseField
	private String memberId;
	@DatabaseField
	private String productCode;
	@DatabaseField
	private String title;
	@DatabaseField
	private String imageUrl;
	@DatabaseField
	private String rating;
	/**
	 * Quantity ordered; together with price it gives the row's share of the cart total.
	 */
	@DatabaseField
	private int amount;

	public int getId() {
		return id;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public String getSizes() {
		return sizes;
	}

	public void setSizes(String sizes) {
		this.sizes = sizes;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit_text() {
		return unit_text;
	}

	public void setUnit_text(String unit_text) {
		this.unit_text = unit_text;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
