/*
 * Turns one product's JSON object into a SpecialPageInfo and keeps its image URLs twice: once as
 * ProductImageVO objects and once as plain strings. SpecialPageInfo has no setters, so
 * createFromJSON is the only place its fields are filled. The product list fragment calls it for
 * each element of the server's array, and its adapter then reads the getters.
 */
package cn.tormerio.base.vo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品数据
 */
public class SpecialPhotoInfoTabVO {

	/**
	 * 一个商品
	 */
	public static class SpecialPageInfo {
		/**
		 * Every field is text. optString returns an empty string, not null, when a key is missing.
		 */
		private String id, price, productName, productCode, sizes, colors, unit, unit_text, categoryCode, rating, remark, currency;
		/**
		 * Both lists start empty and grow in step, so index i in each refers to the same image.
		 */
		private List<String> imageArrList = new ArrayList<String>();
		private List<ProductImageVO> productImageVOList = new ArrayList<ProductImageVO>();

		public static SpecialPageInfo createFromJSON(JSONObject json) {
			SpecialPageInfo info = new SpecialPageInfo();
			info.id = json.optString("id");
			info.price = json.optString("price");
			info.productName = json.optString("productName");
			info.productCode = json.optString("productCode");
			info.sizes = json.optString("sizes");
			info.colors = json.optString("colors");
			info.unit = json.optString("unit");
			info.unit_text = json.optString("unit_text");
			info.categoryCode = json.optString("categoryCode");
			info.rating = json.optString("rating");
			info.remark = json.optString("remark");
			info.currency = json.optString("currency");
			// optJSONArray returns null when the key is absent or not an array, and the null test
			// in the loop then leaves both lists empty. Example: two entries give two
			// ProductImageVO objects and two URL strings, in the same order.
			JSONArray images = json.optJSONArray("productImageVOList");
			for (int i = 0; images != null && i < images.length(); i++) {
				ProductImageVO image = new ProductImageVO();
				image.imageURL = images.optJSONObject(i).optString("imageURL");
				info.productImageVOList.add(image);
				info.imageArrList.add(image.imageURL);
			}
			return info;
		}

		public String getId() {
			return id;
		}

		public String getPrice() {
			return price;
		}

		public String getProductName() {
			return productName;
		}

		public String getProductCode() {
			return productCode;
		}

		public String getSizes() {
			return sizes;
		}

		public String getColors() {
			return colors;
		}

		public String getUnit() {
			return unit;
		}

		public String getUnit_text() {
			return unit_text;
		}

		public String getCategoryCode() {
			return categoryCode;
		}

		public String getRating() {
			return rating;
		}

		public String getRemark() {
			return remark;
		}

		public String getCurrency() {
			return currency;
		}

		/**
		 * Returns the live list rather than a copy. The list adapter uses its first element as the
		 * thumbnail.
		 */
		public List<String> getImageArrList() {
			return imageArrList;
		}

		public List<ProductImageVO> getProductImageVOList() {
			return productImageVOList;
		}
	}

	/**
	 * 商品图片
	 */
	public static class ProductImageVO {
		/**
		 * Only createFromJSON sets this. It can reach the private field because both classes are
		 * nested in the same outer class.
		 */
		private String imageURL;

		public String getImageURL() {
			return imageURL;
		}
	}
}
