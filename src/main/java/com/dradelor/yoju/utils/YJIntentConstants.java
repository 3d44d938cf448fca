/*
 * String keys for Intent extras passed between screens. Each value equals its constant's name, and
 * ORDER_ID matches the literal that YJUIHelper.popToOrderDetailActivity puts.
 */
package com.dradelor.yoju.utils;

public class YJIntentConstants {

	public final static String ITEM_ID = "ITEM_ID";

	public final static String ORDER_ID = "ORDER_ID";

	public final static String ORDER_FROME_LIST = "ORDER_FROME_LIST";

	public final static String ORDER_PRICE = "ORDER_PRICE";

	public final static String ORDER_EXPIRE_TIME = "ORDER_EXPIRE_TIME";

	public final static String ORDER_PAY_TYPE = "ORDER_PAY_TYPE";

	public final static String ORDER_TYPE = "ORDER_TYPE";
}
