/*
 * Holds the last exception message stored by the database helpers.
 */
package com.selrolor.zhwl;

public class publicString {
	
	
	
	/*
	 * #region语句执行异常
	 */

	/**
	 * 语句执行异常
	 */
public static String ExceptionString = "";

}
