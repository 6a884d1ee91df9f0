/*
 * Holds thirteen string fields for one shop listing: id, name, county, image, score, score_p,
 * order count, distance, address, category, x_code, y_code and a regulars flag. Each has a plain
 * getter and setter with no validation.
 */
package cn.evvibex.second.bean;

public class ShopItem {

	private String shop_id;
	private String shop_name;
	private String county_name;
	private String shop_img;
	/**
	 * score, score_p, order_num and distance are all strings. Sorting or arithmetic on them must
	 * parse them first, and a null or non-numeric value is stored and returned as it is.
	 */
	private String score;
	private String score_p;
	private String order_num;
	private String distance;
	private String shop_address;
	private String shop_category;
	/**
	 * The class neither combines nor converts x_code and y_code. Each is returned exactly as it
	 * was set.
	 */
	private String x_code;
	private String y_code;
	/**
	 * is_regulars is a plain string flag, and nothing here maps it to a boolean.
	 */
	private String is_regulars;

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getIs_regulars() {
		return is_regulars;
	}

	public void setIs_regulars(String is_regulars) {
		this.is_regulars = is_regulars;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_img() {
		return shop_img;
	}

	public void setShop_img(String shop_img) {
		this.shop_img = shop_img;
	}

	public String getShop_address() {
		return shop_address;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public String getShop_category() {
		return shop_category;
	}

	public void setShop_category(String shop_category) {
		this.shop_category = shop_category;
	}

	public String getY_code() {
		return y_code;
	}

	public void setY_code(String y_code) {
		this.y_code = y_code;
	}

	public String getX_code() {
		return x_code;
	}

	public void setX_code(String x_code) {
		this.x_code = x_code;
	}

	public String getCounty_name() {
		return county_name;
	}

	public void setCounty_name(String county_name) {
		this.county_name = county_name;
	}
	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScore_p() {
		return score_p;
	}

	public void setScore_p(String score_p) {
		this.score_p = score_p;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

}
