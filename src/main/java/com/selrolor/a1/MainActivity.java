/*
 * Cordova activity that loads the launch page, then runs SDCard setup with itself as the activity
 * while the static database path is still empty.
 */
package com.selrolor.a1;

import android.os.Bundle;

import com.selrolor.zhwl.SDCard;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadUrl(launchUrl);

		if (SDCard.SD_data_Path.equals("")) {
			SDCard _SDCard = new SDCard();
			_SDCard.init(this);
		}

	}
}
