/*
 * Plays the WeChat app's side while the app's Cordova Wechat plugin runs under Robolectric.
 * startApp installs a fake WeChat package and a preferences provider, starts MainActivity, takes
 * the plugin from its web view and gives it a callback context that records each result instead of
 * sending it to the page. In each test, call sends an action and checks that the request went to
 * WeChat and was left pending. answer then builds the reply and hands it to an entry activity. The
 * last recorded result is what the page would receive.
 */
package com.example.dict.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.selrolor.a1.MainActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xu.li.cordova.wechat.Wechat;

/** The WeChat app's part is played here: it is installed, names its pay entry and answers. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

	/** What the WeChat app tells the SDK through its shared-preferences provider. */
	public static class WeChatPreferences extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "key", "type", "value" });
			// The requested key is echoed back from args[0], so every preference lookup gets one
			// row whose value is the pay entry class name.
			c.addRow(new Object[] { 1, args[0], 3, "com.tencent.mm.plugin.wallet_index.ui.WXPayEntryActivity" });
			return c;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Results are kept in send order: call checks index 0, the pending answer, and the tests read
	 * the last one, the final answer.
	 */
	final List<PluginResult> results = new ArrayList<>();
	CordovaPlugin wechat;
	CallbackContext page;

	@Before
	public void startApp() throws Exception {
		// The expected signature sits in a private static field of the SDK, so it is read
		// reflectively and given to the fake package, letting the SDK accept it as WeChat.
		Field signature = Class.forName("com.tencent.mm.sdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.signatures = new Signature[] { new Signature((String) signature.get(null)) };
		shadowOf(app.getPackageManager()).installPackage(weChat);
		// Registered under the authority the SDK queries, so preference reads land in
		// WeChatPreferences instead of failing.
		Robolectric.setupContentProvider(WeChatPreferences.class, "com.tencent.mm.sdk.plugin.provider");

		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// appView is reached reflectively because it is the route from the activity to the plugin
		// manager that holds the Wechat plugin.
		Field appView = CordovaActivity.class.getDeclaredField("appView");
		appView.setAccessible(true);
		CordovaWebView webView = (CordovaWebView) appView.get(main);
		wechat = webView.getPluginManager().getPlugin("Wechat");
		// Overriding sendPluginResult keeps every result off the web view and in the results list,
		// which the assertions read.
		page = new CallbackContext("Wechat1", webView) {
			@Override
			public void sendPluginResult(PluginResult result) {
				results.add(result);
			}
		};
		// Drops the activities started while the app was set up, so the next started activity that
		// call reads is the one the plugin request started.
		shadowOf(app).clearNextStartedActivities();
	}

	/** Sends the request as the page does; it must go out to WeChat and stay pending. */
	void call(String action, String args) throws Exception {
		wechat.execute(action, new CordovaArgs(new JSONArray(args)), page);
		assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		// NO_RESULT at index 0 means the plugin kept the callback open for a later answer.
		assertEquals(PluginResult.Status.NO_RESULT.ordinal(), results.get(0).getStatus());
	}

	/** WeChat answers through the SDK's own message sender; the entry activity takes the answer. */
	void answer(Class<? extends Activity> entry, BaseResp resp) {
		Bundle extras = new Bundle();
		// The response writes its fields into the bundle that travels as the reply's extras.
		resp.toBundle(extras);
		extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
		com.tencent.mm.sdk.a.a.a args = new com.tencent.mm.sdk.a.a.a();
		args.W = app.getPackageName();
		args.X = entry.getName();
		args.Y = "weixin://sendresp?appid=wx0000000000000000";
		args.Z = extras;
		com.tencent.mm.sdk.a.a.a(app, args);
		// The intent the sender started is taken back and used to launch the entry activity, so
		// the activity gets the reply as its launch intent.
		Intent sent = shadowOf(app).getNextStartedActivity();
		Robolectric.buildActivity(entry, sent).setup();
	}

	@Test
	public void loginGivesThePageTheCode() throws Exception {
		call("sendAuthRequest", "['snsapi_userinfo', 'state1']");
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "code1";
		resp.state = "state1";
		answer(WXEntryActivity.class, resp);
		// The last result is read because index 0 is already the pending NO_RESULT from call.
		PluginResult last = results.get(results.size() - 1);
		assertEquals(PluginResult.Status.OK.ordinal(), last.getStatus());
		JSONObject auth = new JSONObject(last.getMessage());
		assertEquals("code1", auth.getString("code"));
		assertEquals("state1", auth.getString("state"));
	}

	@Test
	public void cancelledPaymentGivesThePageTheError() throws Exception {
		call("sendPaymentRequest", "[{partnerid: 'p', prepayid: 'pp', noncestr: 'n', timestamp: '1', sign: 's'}]");
		PayResp resp = new PayResp();
		// A user cancel must reach the page as an ERROR whose message is the plugin's cancel text.
		resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		answer(WXPayEntryActivity.class, resp);
		PluginResult last = results.get(results.size() - 1);
		assertEquals(PluginResult.Status.ERROR.ordinal(), last.getStatus());
		assertEquals(Wechat.ERROR_WECHAT_RESPONSE_USER_CANCEL, last.getStrMessage());
	}

	@Test
	public void answerWithNoPendingCallBringsTheAppBack() {
		// No call came first, so no callback is pending: the entry activity must start the app's
		// own package and send no result.
		answer(WXEntryActivity.class, new SendAuth.Resp());
		assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getPackage());
		assertEquals(0, results.size());
	}
}
