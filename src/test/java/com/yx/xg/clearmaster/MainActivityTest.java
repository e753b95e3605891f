/*
 * Drives MainActivity under Robolectric. Each test installs fake packages and, where needed, sets
 * processes, memory figures, storage stats or files in a temporary folder. It then opens a screen
 * by clicking its drawer row and checks the rows and what their clicks do. Rows are read by asking
 * the adapter for a fresh view each time, so no view carries state from an earlier check. The last
 * two tests check ShellExecutor exit codes and SizeFormatter's unit steps.
 */
package com.yx.xg.clearmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yx.xg.clearmaster.stubs.ShadowProcessMemoryActivityManager;
import com.yx.xg.clearmaster.utils.ShellExecutor;
import com.yx.xg.clearmaster.utils.SizeFormatter;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MainActivity activity;

	@Before
	public void start() {
		// setup runs create through resume, so screen 0 is already shown; packages installed later
		// are seen only once a screen is reopened.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void memoryScreenListsProcessesTogglesAndKillsTheChecked() {
		install("com.example.alpha", 0, null, null);
		install("com.example.beta", 0, null, null);
		// The cast holds only while ShadowProcessMemoryActivityManager is the shadow in use for
		// ActivityManager.
		ShadowProcessMemoryActivityManager am = Shadow.extract(activity.getSystemService(ActivityManager.class));
		// pid 13 names no installed package, so two rows remain.
		am.setProcesses(Arrays.asList(process(11, "com.example.alpha"), process(12, "com.example.beta"),
				process(13, "com.example.uninstalled")));
		// 2048 KB is 2,097,152 bytes, shown as 2.0 MB; 512 KB is 524,288 bytes, one division by
		// 1024 short of MB, so 512.0 KB.
		am.setProcessMemoryInfo(11, pss(2048));
		am.setProcessMemoryInfo(12, pss(512));

		ListView list = open(0);
		assertEquals(2, list.getCount());
		// With no label set, loadLabel falls back to the package name.
		assertEquals("com.example.alpha", text(list, 0, R.id.name));
		assertEquals("2.0 MB", text(list, 0, R.id.memory));
		assertEquals("512.0 KB", text(list, 1, R.id.memory));

		// Three clicks turn the radio on, off and on again, leaving alpha checked.
		row(list, 0).findViewById(R.id.choice_radio).performClick();
		assertTrue(((RadioButton) row(list, 0).findViewById(R.id.choice_radio)).isChecked());
		row(list, 0).findViewById(R.id.choice_radio).performClick();
		assertFalse(((RadioButton) row(list, 0).findViewById(R.id.choice_radio)).isChecked());
		row(list, 0).findViewById(R.id.choice_radio).performClick();

		// The last package killed is the checked one, so beta was not killed after it.
		activity.findViewById(R.id.clean_button).performClick();
		assertEquals("com.example.alpha", am.getBackgroundPackage());
		assertEquals(1, list.getCount());
		assertEquals("com.example.beta", text(list, 0, R.id.name));
	}

	@Test
	public void rubbishScreenListsCachesAndOpensTheTappedAppsDetails() {
		install("com.example.alpha", 0, null, null);
		install("com.example.beta", 0, null, null);
		// nostats gets no stats and, like this app itself, is left out.
		install("com.example.nostats", 0, null, null);
		StorageStatsManager stats = activity.getSystemService(StorageStatsManager.class);
		shadowOf(stats).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.alpha", Process.myUserHandle(),
				cache(1536));
		shadowOf(stats).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.beta", Process.myUserHandle(),
				cache(3 << 20));

		ListView list = open(1);
		assertEquals(2, list.getCount());
		assertEquals("com.example.alpha", text(list, 0, R.id.app_name));
		// This screen is checked against the platform Formatter, not SizeFormatter.
		assertEquals(Formatter.formatShortFileSize(activity, 1536), text(list, 0, R.id.app_size));
		assertEquals(Formatter.formatShortFileSize(activity, 3 << 20), text(list, 1, R.id.app_size));

		list.performItemClick(row(list, 1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
		assertEquals("package:com.example.beta", intent.getDataString());
	}

	@Test
	public void softwareScreenListsUserAppsAndUninstallsTheRowsApp() throws Exception {
		install("com.example.alpha", 0, file("alpha.apk", 3000).getPath(), null);
		install("com.example.beta", 0, file("beta.apk", 5).getPath(), null);
		install("com.example.system", ApplicationInfo.FLAG_SYSTEM, file("system.apk", 7).getPath(), null);

		// Row 0 is this app itself, also a user app.
		ListView list = open(2);
		// alpha and beta follow this app; the system app is filtered out by FLAG_SYSTEM.
		assertEquals(3, list.getCount());
		assertEquals("com.example.alpha", text(list, 1, R.id.app_name));
		// 3000 / 1024 is about 2.93, printed as 2.9 KB; 5 bytes stays under 1024 and prints as 5
		// B.
		assertEquals("2.9 KB", text(list, 1, R.id.app_size));
		assertEquals("5 B", text(list, 2, R.id.app_size));

		row(list, 2).findViewById(R.id.riple_uninstall).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, intent.getAction());
		assertEquals("package:com.example.beta", intent.getDataString());
	}

	@Test
	public void deepCleanScreenListsCacheFoldersAndEmptiesEach() throws Exception {
		// user's cache holds 100 + 200 bytes in two files, one in a subfolder, so its row shows
		// 300 B and 2 files.
		file("user/cache/a", 100);
		file("user/cache/sub/b", 200);
		file("system/cache/c", 50);
		install("com.example.user", 0, null, new File(folder.getRoot(), "user").getPath());
		install("com.example.system", ApplicationInfo.FLAG_SYSTEM, null, new File(folder.getRoot(), "system").getPath());
		// An existing but empty cache folder counts 0 files, so this app gets no row.
		install("com.example.empty", 0, null, folder.newFolder("empty", "cache").getParent());

		ListView list = open(3);
		assertEquals(2, list.getCount());
		assertEquals("com.example.user", text(list, 0, R.id.app_name));
		assertEquals("300 B", text(list, 0, R.id.app_size));
		assertEquals("2 个文件", text(list, 0, R.id.file_count));
		assertEquals("com.example.system", text(list, 1, R.id.app_name));

		// Cleaning the system row empties its folder and drops the row, so user becomes row 0.
		row(list, 1).findViewById(R.id.clean_button).performClick();
		assertEquals(0, new File(folder.getRoot(), "system/cache").list().length);
		assertEquals(1, list.getCount());
		row(list, 0).findViewById(R.id.clean_button).performClick();
		assertEquals(0, new File(folder.getRoot(), "user/cache").list().length);
		assertEquals(0, list.getCount());
	}

	@Test
	public void shellReportsAFailingCommand() {
		// The trailing exit with no argument returns the last command's status: 0 after echo,
		// non-zero after false.
		assertEquals(0, ShellExecutor.execCommand(new String[] { "echo root" }, false).result);
		assertNotEquals(0, ShellExecutor.execCommand(new String[] { "false" }, false).result);
	}

	@Test
	public void sizeFormatterUnitBoundaries() {
		assertEquals("1023 B", SizeFormatter.format(1023));
		assertEquals("1.0 KB", SizeFormatter.format(1024));
		assertEquals("1.0 MB", SizeFormatter.format(1 << 20));
		// 3 << 29 is 1,610,612,736 bytes, 1.5 after three divisions; 1 << 40 stops at GB, the last
		// unit, as 1024.0 GB.
		assertEquals("1.5 GB", SizeFormatter.format(3L << 29));
		assertEquals("1024.0 GB", SizeFormatter.format(1L << 40));
	}

	/**
	 * A null view with the position as id is enough for the drawer listener, which passes on only
	 * the position.
	 */
	private ListView open(int screen) {
		((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(null, screen, screen);
		return (ListView) activity.findViewById(R.id.content_list);
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	/**
	 * No label is set, so apps show their package names; the null fields are ones a test does not
	 * use.
	 */
	private void install(String packageName, int flags, String sourceDir, String dataDir) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.flags = flags;
		info.applicationInfo.sourceDir = sourceDir;
		info.applicationInfo.dataDir = dataDir;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	private File file(String path, int length) throws Exception {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
			out.setLength(length);
		}
		return file;
	}

	private static ActivityManager.RunningAppProcessInfo process(int pid, String name) {
		return new ActivityManager.RunningAppProcessInfo(name, pid, null);
	}

	/**
	 * Only dalvikPss is set and the other totals stay zero, so getTotalPss returns kb.
	 */
	private static Debug.MemoryInfo pss(int kb) {
		Debug.MemoryInfo info = new Debug.MemoryInfo();
		info.dalvikPss = kb;
		return info;
	}

	private static StorageStats cache(long bytes) {
		StorageStats stats = new StorageStats();
		stats.cacheBytes = bytes;
		return stats;
	}
}
