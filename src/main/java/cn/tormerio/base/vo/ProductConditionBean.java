/*
 * Holds one product filter as an attribute name and its value text. Being Serializable lets an
 * array of these travel in an Intent extra, which is how the product list receiver reads them.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;

/**
 * 商品筛选属性：属性名和逗号分隔的属性值
 */
public class ProductConditionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String attributeKey;
	private String attributeValue;

	public String getAttributeKey() {
		return attributeKey;
	}

	public void setAttributeKey(String attributeKey) {
		this.attributeKey = attributeKey;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}
}
