/*
 * Integer codes 1, 2 and 3 for the order pay types ALL, PREPAY and BALANCE.
 */
package com.dradelor.yoju.utils;

public class YJAppConstants {

	//全额付款
	public static final int ORDER_PAY_TYPE_ALL = 1;
	//预付定金
	public static final int ORDER_PAY_TYPE_PREPAY = 2;
	//余额付款
	public static final int ORDER_PAY_TYPE_BALANCE = 3;



}
