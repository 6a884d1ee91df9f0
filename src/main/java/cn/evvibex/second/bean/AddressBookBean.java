/*
 * Plain holder for one contact's name, number and optional photo bitmap. toString prints all three
 * fields.
 */
package cn.evvibex.second.bean;

import android.graphics.Bitmap;

/**
 * 通讯录实体bean
 */
public class AddressBookBean {

	/**
	 * 姓名
	 */
	public String ContactsName;
	/**
	 * 电话
	 */
	public String ContactsNumber;
	/**
	 * 头像 ,可能会为null
	 */
	public Bitmap ContactsPhoto;

	@Override
	public String toString() {
		return "AddressBookBean{" + "ContactsName='" + ContactsName + '\'' + ", ContactsNumber='" + ContactsNumber + '\'' + ", ContactsPhoto=" + ContactsPhoto + '}';
	}

}
