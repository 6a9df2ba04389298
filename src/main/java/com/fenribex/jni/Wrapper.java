/*
 * Binds Java to a set of native libraries. The static block loads them, and initialize passes the
 * system connectivity service to native code. The remaining declarations are native entry points
 * that mostly take and return long values: create calls return longs that the task, option and
 * snapshot calls take back as parameters. Result codes come back as longs that isError can test,
 * and progress, thread and torrent data are written into arrays the caller supplies.
 */
package com.fenribex.jni;

import android.content.Context;
import android.net.ConnectivityManager;

public class Wrapper {

	static {
		// Runs once, when the class is first initialized, so any native call or initialize loads
		// all six libraries first in this order. If one fails to load, the UnsatisfiedLinkError
		// aborts class initialization and every later use of the class fails.
		System.loadLibrary("c++_shared");
		System.loadLibrary("openssl");
		System.loadLibrary("curl");
		System.loadLibrary("rasterbar_torrent");
		System.loadLibrary("dln");
		System.loadLibrary("wrapper");
	}

	public static native void initializeNative(ConnectivityManager connectivityManager);

	public static void initialize(Context ctx) {
		// getSystemService returns Object, so the cast is required; any Context works as the
		// source.
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		initializeNative(connectivityManager);
	};

	public native static long    createOptions();
	public native static long    destroyOptions(long optsObj);
	public native static long    setOptionI(long optsObj, String optKeyStr, long optValLong);
	public native static long    setOptionS(long optsObj, String optKeyStr, String optValStr);

	public native static long    createTask(long optsObj);
	public native static long    addHttpHeader(long targetObj, String hdrName, String hdrValue);
	public native static long    destroyTask(long taskObj);
	public native static long    destroyTaskData(long dataObj);

	public native static long    getTaskInfoSnapshot(long taskObj);
	public native static long    getTaskInfoItemsCount(long snapshotObj);
	public native static boolean isError(long errCode);

	public native static long    startTask(long taskObj);
	public native static long    stopTask(long taskObj);
	public native static long    pauseTask(long taskObj);
	public native static long    resumeTask(long taskObj);
	public native static long    waitForTask(long taskObj);

	public native static long    getTaskProgress(long taskObj, long[] progressBuf, boolean fullProgress);
	public native static long    getTaskState(long taskObj);
	public native static void    getTaskThreads(long taskObj, long[] threadsInfo);
	public native static String getTaskFileName(long taskObj);

	public native static long    getTorrentFilesNames(long snapshotObj, byte[] buffer, IntRef nameSlotSize);
	public native static long    getTorrentSeedsPeers(long taskObj, long[] dataLongBuffer);
	public native static long    getTorrentFilesSizes(long snapshotObj, long[] dataLongBuffer);
	public native static long    getTorrentFilesProgress(long snapshotObj, long[] dataLongBuffer);

	/**
	 * The task state values are fetched from the native library at run time instead of being
	 * declared as Java constants.
	 */
	public native static int DLNTASKSTATECREATED();
	public native static int DLNTASKSTATERUNNING();
	public native static int DLNTASKSTATEFINISHED();
	public native static int DLNTASKSTATEPAUSED();
}
