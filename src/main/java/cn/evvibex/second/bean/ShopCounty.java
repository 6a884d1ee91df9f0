/*
 * Holds seven string fields for one area entry, each with a plain getter and setter and no checks
 * or conversion.
 */
package cn.evvibex.second.bean;

public class ShopCounty {

    /**
     * Every field, f_order and f_area_code included, is a string, so any numeric use needs parsing
     * by the caller. Nulls pass through unchanged.
     */
    private String f_id;
    private String f_name;
    private String f_nid;
    private String f_pid;
    private String f_domain;
    private String f_order;
    private String f_area_code;

	public String getF_id() {
		return f_id;
	}

	public void setF_id(String f_id) {
		this.f_id = f_id;
	}

	public String getF_name() {
		return f_name;
	}

	public void setF_name(String f_name) {
		this.f_name = f_name;
	}

	public String getF_nid() {
		return f_nid;
	}

	public void setF_nid(String f_nid) {
		this.f_nid = f_nid;
	}

	public String getF_pid() {
		return f_pid;
	}

	public void setF_pid(String f_pid) {
		this.f_pid = f_pid;
	}

	public String getF_domain() {
		return f_domain;
	}

	public void setF_domain(String f_domain) {
		this.f_domain = f_domain;
	}

	public String getF_order() {
		return f_order;
	}

	public void setF_order(String f_order) {
		this.f_order = f_order;
	}

	public String getF_area_code() {
		return f_area_code;
	}

	public void setF_area_code(String f_area_code) {
		this.f_area_code = f_area_code;
	}
}
