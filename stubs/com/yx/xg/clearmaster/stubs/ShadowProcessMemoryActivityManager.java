package com.yx.xg.clearmaster.stubs;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's ActivityManager.getProcessMemoryInfo, which Robolectric answers with
 * null. It keeps Robolectric's ShadowActivityManager (process list, killBackgroundProcesses) and
 * answers each pid with the Debug.MemoryInfo set for it, or an empty one.
 */
@Implements(ActivityManager.class)
public class ShadowProcessMemoryActivityManager extends ShadowActivityManager {
	private final Map<Integer, Debug.MemoryInfo> memoryInfos = new HashMap<Integer, Debug.MemoryInfo>();

	public void setProcessMemoryInfo(int pid, Debug.MemoryInfo info) {
		memoryInfos.put(pid, info);
	}

	@Implementation
	protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
		Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
		for (int i = 0; i < pids.length; i++) {
			Debug.MemoryInfo info = memoryInfos.get(pids[i]);
			infos[i] = info != null ? info : new Debug.MemoryInfo();
		}
		return infos;
	}
}
