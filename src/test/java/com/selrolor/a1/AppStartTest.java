/*
 * Checks what starting each activity does to the web view and to the dictionary file on external
 * storage. reset clears SDCard.SD_data_Path and points folder and db at the expected install
 * location. start builds an activity, runs posted main-looper tasks and reads the last URL loaded
 * by the web view with id 100. The tests compare the installed file byte for byte with the bundled
 * asset, check that an existing file and a failed copy are both handled, and check that the second
 * activity installs nothing.
 */
package com.selrolor.a1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;
import android.webkit.WebView;

import com.selrolor.zhwl.SDCard;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	static final String START_PAGE = "file:///android_asset/www/index.html";

	File folder;
	File db;

	@Before
	public void reset() {
		// SD_data_Path is static and would carry over between tests, so each test starts with it
		// empty and sees only what its own start sets.
		SDCard.SD_data_Path = "";
		folder = new File(Environment.getExternalStorageDirectory(), "hgzp_dict/yiwen");
		db = new File(folder, "yiwen.db");
	}

	/** Starts the activity as Android does and returns the URL its web view was given. */
	static String start(Class<? extends Activity> activity) {
		Activity a = Robolectric.buildActivity(activity).setup().get();
		// Runs the tasks posted to the main looper during setup, so any work queued there has run
		// before the URL is read.
		ShadowLooper.idleMainLooper();
		return shadowOf((WebView) a.findViewById(100)).getLastLoadedUrl();
	}

	@Test
	public void launcherLoadsStartPageAndInstallsDictionary() throws Exception {
		assertEquals(START_PAGE, start(MainActivity.class));
		assertEquals(db.getPath(), SDCard.SD_data_Path);
		try (InputStream asset = org.robolectric.RuntimeEnvironment.getApplication().getAssets()
				.open("www/data/yiwen.db")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(db.toPath()));
		}
	}

	@Test
	public void launcherKeepsAnExistingDictionary() throws Exception {
		folder.mkdirs();
		Files.write(db.toPath(), "mine".getBytes());
		start(MainActivity.class);
		assertEquals("mine", new String(Files.readAllBytes(db.toPath())));
	}

	/** A copy that fails leaves no file behind, so the next start copies the dictionary again. */
	@Test
	public void failedCopyIsRetriedOnTheNextStart() throws Exception {
		// The assets come from the system resources, which lack www/data/yiwen.db, so init's copy
		// fails.
		new SDCard().init(new Activity() {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		});
		assertFalse(db.exists());
		// Cleared again so the full launcher check sees only what this second start sets.
		SDCard.SD_data_Path = "";
		launcherLoadsStartPageAndInstallsDictionary();
	}

	@Test
	public void secondActivityLoadsStartPageOnly() {
		// The other MainActivity shows the same start page but leaves the path empty and creates
		// no folder.
		assertEquals(START_PAGE, start(com.selrolor.com.dict.MainActivity.class));
		assertEquals("", SDCard.SD_data_Path);
		assertFalse(folder.exists());
	}

	@Test
	public void foldersOnly() {
		// Afterwards only the folder and the path are expected, with no dictionary file copied.
		A11.aaaaa();
		assertTrue(folder.isDirectory());
		assertEquals(db.getPath(), SDCard.SD_data_Path);
		assertFalse(db.exists());
	}
}
