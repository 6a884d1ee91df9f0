/*
 * Holds the same two string fields as Category, a shop category id and a title, each with a plain
 * getter and setter.
 */
package cn.evvibex.second.bean;

public class ShopClassify {

	private String shop_category_id;
	private String category_title;

	public String getCategory_title() {
		return category_title;
	}

	public void setCategory_title(String category_title) {
		this.category_title = category_title;
	}

	public String getShop_category_id() {
		return shop_category_id;
	}

	public void setShop_category_id(String shop_category_id) {
		this.shop_category_id = shop_category_id;
	}
}
