/*
 * Runs SDCard setup with no activity, so no database file is copied.
 */
package com.selrolor.a1;

import com.selrolor.zhwl.SDCard;

public class A11 {
	
	public static void aaaaa()
	{
		SDCard _SDCard=new SDCard();
		_SDCard.init(null);
	}

}
