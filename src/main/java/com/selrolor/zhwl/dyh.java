/*
 * Holds user and server fields and returns a fixed suffix string.
 */
package com.selrolor.zhwl;

public class dyh {
	
	// 服务器地址
	public String serverAddress;
	// 用户代号
	public String userID;
	// 用户名
	public String userName;
	// 用户唯一代号
	public String userGuid;

	public static String GetDYH()
	{
		return "_DYH";
	}
}
