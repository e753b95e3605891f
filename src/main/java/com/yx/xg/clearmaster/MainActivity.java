/*
 * Shows one of four screens in a single content list, picked from a drawer list, and reloads that
 * screen's data from the system each time it opens. The screens show running processes with their
 * memory, apps' cache bytes from storage stats, non-system apps, and app cache folders measured by
 * walking their files. The clean button appears only on the memory screen and acts on
 * memoryAdapter, which showScreen(0) fills during onCreate. The drawer toggle receives the
 * drawer's events and the activity's lifecycle and menu calls, so the home button follows the
 * drawer.
 */
package com.yx.xg.clearmaster;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Debug;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yx.xg.clearmaste.ui.ArrowDrawable;
import com.yx.xg.clearmaste.ui.CompatDrawerToggle;
import com.yx.xg.clearmaster.adapter.CleanTargetAdapter;
import com.yx.xg.clearmaster.adapter.MemoryCleanAdapter;
import com.yx.xg.clearmaster.adapter.RubbishCleanAdapter;
import com.yx.xg.clearmaster.adapter.SoftwareAdapter;
import com.yx.xg.clearmaster.bean.MemoryItem;
import com.yx.xg.clearmaster.model.CleanTarget;
import com.yx.xg.clearmaster.model.RubbishItem;
import com.yx.xg.clearmaster.model.SoftwareItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The start: a drawer of the four screens beside the current screen's list.
 */
public class MainActivity extends Activity {
	DrawerLayout drawerLayout;
	CompatDrawerToggle drawerToggle;
	ListView contentList;
	View cleanButton;
	/**
	 * Used only by cleanMemory, and replaced on each visit to screen 0.
	 */
	MemoryCleanAdapter memoryAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		drawerLayout = findViewById(R.id.drawer_layout);
		contentList = findViewById(R.id.content_list);
		cleanButton = findViewById(R.id.clean_button);
		cleanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanMemory();
			}
		});
		drawerToggle = new CompatDrawerToggle(this, drawerLayout, new ArrowDrawable(this) {
		});
		// Registers the toggle so drawer slides and open/close events reach it.
		drawerLayout.setDrawerListener(drawerToggle);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		ListView drawerList = findViewById(R.id.drawer_list);
		drawerList.setAdapter(ArrayAdapter.createFromResource(this, R.array.screens,
				android.R.layout.simple_list_item_1));
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showScreen(position);
			}
		});
		// Must run before any click on cleanButton, since cleanMemory reads memoryAdapter.
		showScreen(0);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the item first; anything it does not consume goes to the platform.
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	/**
	 * Clears the old item listener first because only the rubbish screen sets one. The title comes
	 * from the same array as the drawer rows, so one position indexes both. Position 0 shows the
	 * clean button and the others hide it; the default branch serves position 3.
	 */
	void showScreen(int position) {
		contentList.setOnItemClickListener(null);
		cleanButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		switch (position) {
		case 0:
			memoryAdapter = new MemoryCleanAdapter(this, loadMemoryItems());
			contentList.setAdapter(memoryAdapter);
			break;
		case 1:
			RubbishCleanAdapter rubbishAdapter = new RubbishCleanAdapter(this, loadRubbishItems());
			contentList.setAdapter(rubbishAdapter);
			contentList.setOnItemClickListener(rubbishAdapter);
			break;
		case 2:
			contentList.setAdapter(new SoftwareAdapter(this, loadSoftwareItems()));
			break;
		default:
			contentList.setAdapter(new CleanTargetAdapter(this, loadCleanTargets()));
		}
		setTitle(getResources().getStringArray(R.array.screens)[position]);
		drawerLayout.closeDrawer(GravityCompat.START);
	}

	/**
	 * pids is built in the order of processes, and getProcessMemoryInfo answers in that order, so
	 * index i pairs a process with its memory. Each process name is looked up as a package name to
	 * get the icon and label.
	 */
	private List<MemoryItem> loadMemoryItems() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		PackageManager pm = getPackageManager();
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		int[] pids = new int[processes.size()];
		for (int i = 0; i < pids.length; i++) {
			pids[i] = processes.get(i).pid;
		}
		Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(pids);
		List<MemoryItem> items = new ArrayList<MemoryItem>();
		for (int i = 0; i < pids.length; i++) {
			try {
				ApplicationInfo info = pm.getApplicationInfo(processes.get(i).processName, 0);
				MemoryItem item = new MemoryItem();
				item.icon = info.loadIcon(pm);
				item.name = info.loadLabel(pm).toString();
				item.packageName = info.packageName;
				// getTotalPss is in KB.
				item.memory = memoryInfos[i].getTotalPss() * 1024L;
				items.add(item);
			} catch (PackageManager.NameNotFoundException e) {
				// A process that names no installed package is left out.
			}
		}
		return items;
	}

	/**
	 * Walks the shown list, kills each checked package's background processes and drops its row
	 * through the iterator, which is what allows removal mid-loop. The list is redrawn once at the
	 * end.
	 */
	void cleanMemory() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (Iterator<MemoryItem> it = memoryAdapter.items.iterator(); it.hasNext();) {
			MemoryItem item = it.next();
			if (item.checked) {
				am.killBackgroundProcesses(item.packageName);
				it.remove();
			}
		}
		memoryAdapter.notifyDataSetChanged();
	}

	/**
	 * Asks storage stats for each installed app's cache on the default volume for the current
	 * user; apps with zero cache bytes are not listed.
	 */
	private List<RubbishItem> loadRubbishItems() {
		StorageStatsManager stats = getSystemService(StorageStatsManager.class);
		PackageManager pm = getPackageManager();
		List<RubbishItem> items = new ArrayList<RubbishItem>();
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			try {
				long cache = stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, info.packageName,
						Process.myUserHandle()).getCacheBytes();
				if (cache > 0) {
					items.add(new RubbishItem(info.loadIcon(pm), info.loadLabel(pm).toString(), info.packageName,
							cache));
				}
			} catch (PackageManager.NameNotFoundException | IOException e) {
				// No stats, so the app is left out.
			}
		}
		return items;
	}

	/**
	 * Keeps apps without FLAG_SYSTEM; the APK length is not read here but by SoftwareItem.load.
	 */
	private List<SoftwareItem> loadSoftwareItems() {
		PackageManager pm = getPackageManager();
		List<SoftwareItem> items = new ArrayList<SoftwareItem>();
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				items.add(new SoftwareItem(info.loadIcon(pm), info.loadLabel(pm).toString(), info.packageName,
						info.sourceDir));
			}
		}
		return items;
	}

	/**
	 * Measures dataDir/cache before loading icon and label, so those load only for kept apps. An
	 * app is kept when the folder holds at least one file: 100 bytes plus 200 in a subfolder gives
	 * size 300, count 2.
	 */
	private List<CleanTarget> loadCleanTargets() {
		PackageManager pm = getPackageManager();
		List<CleanTarget> items = new ArrayList<CleanTarget>();
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			CleanTarget target = new CleanTarget();
			target.path = info.dataDir + "/cache";
			measure(new File(target.path), target);
			if (target.count > 0) {
				target.icon = info.loadIcon(pm);
				target.name = info.loadLabel(pm).toString();
				target.isSystem = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
				items.add(target);
			}
		}
		return items;
	}

	/**
	 * Adds into target, so target must start at zero. listFiles gives null for a missing,
	 * unreadable or non-directory path, which adds nothing; folders are walked but not counted.
	 */
	private static void measure(File dir, CleanTarget target) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					measure(file, target);
				} else {
					target.size += file.length();
					target.count++;
				}
			}
		}
	}
}
