/*
 * Builds a list of external storage volumes on an Android device by combining the platform's
 * storage APIs with environment variables, /proc/mounts and vold.conf. listAvailableStorage is the
 * entry point. It first adds primary storage if it is mounted. On KitKat and later it then adds
 * each extra app files directory, finding that directory's root through environment variables and
 * the mount table. On older releases it tries environment variables, then mount entries with SD
 * card traits, then vold mount points, each step only when the one before found nothing, with a
 * shared set of directory hash codes so no directory is added twice.
 */
package com.fenribex.storage;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.fenribex.MainApplication;
import com.fenribex.util.Logger;
import com.fenribex.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;

@SuppressLint("SdCardPath")
public class StorageScanner {
	/**
	 * Candidate paths are matched exactly after lowercasing in possibleSdCard, so a path with a
	 * trailing slash or a deeper subdirectory does not match.
	 */
	public static final Set<String> sdCardPaths = new HashSet<String>();

	static {
		sdCardPaths.add("/emmc");
		sdCardPaths.add("/fat");
		sdCardPaths.add("/localdisk");
		sdCardPaths.add("/hwuserdata");
		sdCardPaths.add("/removable/sd");
		sdCardPaths.add("/removable/microsd");
		sdCardPaths.add("/sdcard/sd");
		sdCardPaths.add("/mnt/emmc");
		sdCardPaths.add("/mnt/flash");
		sdCardPaths.add("/mnt/nand");
		sdCardPaths.add("/mnt/sdcard2");
		sdCardPaths.add("/mnt/sdcard-ext");
		sdCardPaths.add("/mnt/ext_card");
		sdCardPaths.add("/mnt/ext_sdcard");
		sdCardPaths.add("/mnt/extern_sd");
		sdCardPaths.add("/mnt/external_sd");
		sdCardPaths.add("/mnt/external_sdcard");
		sdCardPaths.add("/mnt/external1");
		sdCardPaths.add("/mnt/ext_sd");
		sdCardPaths.add("/mnt/extsd");
		sdCardPaths.add("/mnt/extsdcard");
		sdCardPaths.add("/mnt/sdcard/_externalsd");
		sdCardPaths.add("/mnt/sdcard/ext_sd");
		sdCardPaths.add("/mnt/sdcard/external_sd");
		sdCardPaths.add("/mnt/sdcard/external_sdcard");
		sdCardPaths.add("/mnt/sdcard/sdcard");
		sdCardPaths.add("/mnt/sdcard/sdcard1");
		sdCardPaths.add("/mnt/sdcard/sdcard2");
		sdCardPaths.add("/mnt/sdcard/removable_sdcard");
		sdCardPaths.add("/mnt/sdcard/bpemmctest");
		sdCardPaths.add("/mnt/sdcard/tflash");
		sdCardPaths.add("/mnt/sdcard/extstorages/sdcard");
		sdCardPaths.add("/mnt/removable/microsd");
		sdCardPaths.add("/mnt/media_rw/sdcard1");
		sdCardPaths.add("/storage/sdcard1");
		sdCardPaths.add("/storage/ext_sd");
		sdCardPaths.add("/storage/extsdcard");
		sdCardPaths.add("/storage/external_sd");
		sdCardPaths.add("/storage/sdcard0/external_sdcard");
		sdCardPaths.add("/storage/removable/sdcard1");
		sdCardPaths.add("/data/sdext");
		sdCardPaths.add("/data/sdext2");
		sdCardPaths.add("/data/sdext3");
		sdCardPaths.add("/data/sdext4");
	}

	/**
	 * Together with a vold block device, these filesystem types mark a /proc/mounts entry as a
	 * likely SD card in Mount.checkCommonSdCardAttributes; the lookup is case-sensitive.
	 */
	public static final Set<String> sdCardFsTypes = new HashSet<String>();

	static {
		sdCardFsTypes.add("vfat");
		sdCardFsTypes.add("ntfs");
		sdCardFsTypes.add("exfat");
		sdCardFsTypes.add("fat32");
		sdCardFsTypes.add("ext3");
		sdCardFsTypes.add("ext4");
	}

	public static void addPrimaryExtStorage(String path, List<StorageVolume> volumes) {
		// Primary storage gets type 0 and uses the same path as both root and available path, so
		// isRootPathAvailable is true for it.
		StorageVolume storageVolume = new StorageVolume(0, path, path);
		storageVolume.setSdCard(possibleSdCard(path));

		volumes.add(storageVolume);

		Logger.i("storage_scanner", "Added storage: " + storageVolume);
	}

	/**
	 * Finds the volume root for a secondary files directory by trying, in order, SECONDARY_STORAGE
	 * entries, EXTERNAL_SDCARD_STORAGE entries, mount paths from /proc/mounts, and mount devices
	 * compared with the canonical path; the first source that yields a root ends the search.
	 */
	public static void addSecondaryFilesDirStorage(String path, List<StorageVolume> volumes) {
		List<String> possibleRootPaths;
		String rootPath = null;

		possibleRootPaths = Utils.getEnvVar("SECONDARY_STORAGE");
		// There is no break, so when several entries are prefixes of path the last matching one in
		// the list wins.
		for (String possibleRootPath : possibleRootPaths) {
			if (path.startsWith(possibleRootPath)) {
				Logger.i("storage_scanner", "Using SECONDARY_STORAGE var");
				rootPath = possibleRootPath;
			}
		}

		if (rootPath == null) {
			possibleRootPaths = Utils.getEnvVar("EXTERNAL_SDCARD_STORAGE");
			for (String possibleRootPath : possibleRootPaths) {
				if (path.startsWith(possibleRootPath)) {
					Logger.i("storage_scanner", "Using EXTERNAL_SDCARD_STORAGE var");
					rootPath = possibleRootPath;
				}
			}
		}

		if (rootPath == null) {
			Logger.i("storage_scanner", "Using /proc/mounts");

			// readMountsFile returns null when the file is unreadable, which skips both
			// mount-based lookups below.
			List<Mount> mounts = readMountsFile("/proc/mounts");
			if (mounts != null) {
				for (Mount mount : mounts) {
					// Prefix match takes the first mount in file order, not the longest one; only
					// mounts that passed readMountsFile's filters are considered.
					if (path.startsWith(mount.getPath())) {
						// Found by searching in mount path
						rootPath = mount.getPath();
						Logger.i("storage_scanner", "Found by path: " + mount.getPath());
						break;
					}
				}

				if (rootPath == null) {
					try {
						// Symbolic links are resolved before comparing with device paths;
						// getCanonicalPath may throw IOException, which is only logged and leaves
						// rootPath null.
						String fullPath = new File(path).getCanonicalPath();
						for (Mount mount : mounts) {
							if (fullPath.startsWith(mount.getDevice())) {
								// Found by searching in mounted device
								rootPath = mount.getPath();
								Logger.i("storage_scanner", "Found by device: " + mount.getPath());
								break;
							}
						}
					} catch (IOException e) {
						Logger.e("storage_scanner", e.getMessage(), e);
					}
				}
			}
		}

		boolean sdCard;

		// With no root found, the files directory itself becomes the root, and in this branch it
		// is not flagged as SD card even if it appears in sdCardPaths.
		if (rootPath == null) {
			rootPath = path;
			sdCard = false;
		} else {
			sdCard = possibleSdCard(rootPath);
		}

		// Type 1 marks non-primary volumes; rootPath may be an ancestor of path when a root was
		// found above.
		StorageVolume storageVolume = new StorageVolume(1, rootPath, path);
		storageVolume.setSdCard(sdCard);

		volumes.add(storageVolume);

		Logger.i("storage_scanner", "Added storage: " + storageVolume);
	}

	/**
	 * Adds at most one volume: the first entry whose path exactly equals a mount path and whose
	 * directory hash is not yet recorded. It returns true once a volume is added, and false if no
	 * entry qualifies or mounts is null, since findMount then returns null. When forceSdCard is
	 * set, the SD card flag is true regardless of the path list.
	 */
	public static boolean detectByEnv(List<String> possibleRootPaths, boolean forceSdCard,
			Set<Integer> mountedDirectoriesHashSet, List<Mount> mounts, List<StorageVolume> volumes) {
		for (String possibleRootPath : possibleRootPaths) {
			Mount mount = findMount(mounts, possibleRootPath, false);
			if (mount == null) {
				continue;
			}

			int mountDirCode = genHashCode(new File(mount.getPath()));
			// Because the hash is recorded here, later detectors in the same scan skip this
			// directory.
			if (mountedDirectoriesHashSet.contains(mountDirCode)) {
				continue;
			}
			mountedDirectoriesHashSet.add(mountDirCode);

			StorageVolume storageVolume = new StorageVolume(1, mount.getPath(), mount.getPath());
			storageVolume.setSdCard(forceSdCard || possibleSdCard(mount.getPath()));

			volumes.add(storageVolume);

			Logger.i("storage_scanner", "Added storage: " + storageVolume);

			return true;
		}

		return false;
	}

	/**
	 * Stops after the first qualifying mount, as detectByEnv does; a mount qualifies only if its
	 * device contains /dev/block/vold and its fsType is in sdCardFsTypes. Returns false for a null
	 * list.
	 */
	public static boolean detectByMounts(List<Mount> mounts, Set<Integer> mountedDirectoriesHashSet,
			List<StorageVolume> volumes) {
		if (mounts != null) {
			for (Mount mount : mounts) {
				// Match common SD Card tags
				if (!mount.checkCommonSdCardAttributes()) {
					continue;
				}

				int mountDirCode = genHashCode(new File(mount.getPath()));
				if (mountedDirectoriesHashSet.contains(mountDirCode)) {
					continue;
				}
				mountedDirectoriesHashSet.add(mountDirCode);

				StorageVolume storageVolume = new StorageVolume(1, mount.getPath(), mount.getPath());
				storageVolume.setSdCard(possibleSdCard(mount.getPath()));

				volumes.add(storageVolume);

				Logger.i("storage_scanner", "Added storage: " + storageVolume);

				return true;
			}
		}

		return false;
	}

	/**
	 * Unlike the other detectors, this adds every vold mount point whose directory hash is new and
	 * reports nothing back; a null list adds nothing.
	 */
	public static void detectByVoldMountPoints(List<VoldMountPoint> vold, Set<Integer> mountedDirectoriesHashSet,
			List<StorageVolume> volumes) {
		if (vold != null) {
			for (VoldMountPoint voldMountPoint : vold) {
				int mountDirCode = genHashCode(new File(voldMountPoint.getPath()));
				if (mountedDirectoriesHashSet.contains(mountDirCode)) {
					continue;
				}
				mountedDirectoriesHashSet.add(mountDirCode);

				StorageVolume storageVolume = new StorageVolume(1, voldMountPoint.getPath(),
						voldMountPoint.getPath());
				storageVolume.setSdCard(possibleSdCard(voldMountPoint.getPath()));

				volumes.add(storageVolume);

				Logger.i("storage_scanner", "Added storage: " + storageVolume);
			}
		}
	}

	/**
	 * Returns the first mount in list order; with useStartsWith a mount at "/mnt/ext" also matches
	 * "/mnt/extsd", so an earlier, broader entry wins over a later exact one.
	 */
	public static Mount findMount(List<Mount> mounts, String path, boolean useStartsWith) {
		if (mounts == null) {
			return null;
		}

		for (Mount mount : mounts) {
			if ((useStartsWith && path.startsWith(mount.getPath()))
					|| (!useStartsWith && path.equals(mount.getPath()))) {
				return mount;
			}
		}

		return null;
	}

	// Sum of the hash codes of the directory and its entries, used to skip
	// a directory that was already added under another mount
	public static int genHashCode(File path) {
		// listFiles returns null for a missing, non-directory or unreadable path, leaving only the
		// path's own hash; the int sum wraps silently on overflow.
		File[] files = path.listFiles();
		int sum = path.hashCode();

		if (files != null) {
			for (File file : files) {
				sum += file.hashCode();
			}
		}

		return sum;
	}

	/**
	 * Returns a new list on each call, possibly empty, with primary storage first whenever it is
	 * mounted.
	 */
	public static List<StorageVolume> listAvailableStorage() {
		Logger.i("storage_scanner", "Scanning storage");

		List<StorageVolume> volumes = new ArrayList<>();

		// Primary external storage
		File primStorage = Environment.getExternalStorageDirectory();
		if (primStorage != null) {
			String primPath = primStorage.getAbsolutePath();

			// Only the MEDIA_MOUNTED state counts, so a read-only primary mount is logged as not
			// mounted and skipped.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				Logger.i("storage_scanner", "Primary external storage mounted: " + primPath);
				addPrimaryExtStorage(primPath, volumes);
			} else {
				Logger.i("storage_scanner", "Primary external storage not mounted: " + primPath);
			}
		} else {
			Logger.i("storage_scanner", "Primary external not present");
		}

		// Secondary external storage
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Holds one entry per storage device the app can use; an entry can be null for a
			// device that is currently unavailable, hence the null checks.
			File[] filesDirs = ContextCompat.getExternalFilesDirs(MainApplication.getContext(), null);

			if ((filesDirs.length > 0) && (filesDirs[0] != null)) {
				Logger.i("storage_scanner", "Primary external storage files dir: " + filesDirs[0].getAbsolutePath());
			}

			if (filesDirs.length > 1) {
				Logger.i("storage_scanner", "Multiple external storage: " + filesDirs.length);

				// Starting at index 1 skips the primary device, which was handled above.
				for (int i = 1; i < filesDirs.length; i++) {
					if (filesDirs[i] == null) {
						continue;
					}

					String path = filesDirs[i].getAbsolutePath();

					// When the parent is writable, the available path moves one level up, e.g.
					// from .../Android/data/<pkg>/files to .../Android/data/<pkg>.
					if ((filesDirs[i].getParentFile() != null) && (filesDirs[i].getParentFile().canWrite())) {
						path = filesDirs[i].getParentFile().getAbsolutePath();
					}

					Logger.i("storage_scanner", "Secondary external storage files dir: " + path);

					addSecondaryFilesDirStorage(path, volumes);
				}
			}
		} else {
			// Without the per-device API, detection falls back to environment variables, then
			// /proc/mounts, then vold.conf.
			List<String> exStorEnv = Utils.getEnvVar("EXTERNAL_STORAGE");
			if (exStorEnv.size() == 1) {
				Logger.i("storage_scanner", "EXTERNAL_STORAGE: " + exStorEnv.get(0));
			}

			// All three detectors share this set, so a directory found by one is not added again
			// by a later one.
			Set<Integer> mountedDirectoriesHashSet = new HashSet<>();

			// Read system storage details -------------
			List<Mount> mounts = readMountsFile("/proc/mounts");

			boolean found = false;

			List<String> exStorSecEnv = Utils.getEnvVar("SECONDARY_STORAGE");
			// SECONDARY_STORAGE takes precedence; EXTERNAL_SDCARD_STORAGE is read only when the
			// former yields an empty list.
			if (exStorSecEnv.isEmpty()) {
				List<String> exSdCardStorEnv = Utils.getEnvVar("EXTERNAL_SDCARD_STORAGE");
				Logger.i("storage_scanner", "Using EXTERNAL_SDCARD_STORAGE: " + exSdCardStorEnv);
				found = detectByEnv(exSdCardStorEnv, false, mountedDirectoriesHashSet, mounts, volumes);
			} else {
				Logger.i("storage_scanner", "Using EXTERNAL_SDCARD_STORAGE: " + exStorSecEnv);
				found = detectByEnv(exStorSecEnv, false, mountedDirectoriesHashSet, mounts, volumes);
			}

			if (!found) {
				// Scan /proc/mounts only when the first detection fails
				found = detectByMounts(mounts, mountedDirectoriesHashSet, volumes);
			}

			if (!found) {
				// Read only when neither environment variables nor SD card-like mounts produced a
				// volume; unlike the earlier steps, this step may add several volumes.
				List<VoldMountPoint> vold = readVoldFile("/system/etc/vold.conf");
				Logger.i("storage_scanner", "Using vold.conf: " + exStorSecEnv);
				detectByVoldMountPoints(vold, mountedDirectoriesHashSet, volumes);
			}
		}

		return volumes;
	}

	public static boolean possibleSdCard(String path) {
		// Exact set lookup after lowercasing with the default locale, e.g. "/Storage/SDCARD1"
		// matches "/storage/sdcard1" but "/storage/sdcard1/" does not.
		return sdCardPaths.contains(path.toLowerCase(Locale.getDefault()));
	}

	/**
	 * Read mounted pseudo files like /proc/mounts.
	 */
	public static List<Mount> readMountsFile(String filePath) {
		// Returns null when the file cannot be read, and an empty list when no line survives the
		// filters.
		File propFile = new File(filePath);

		if (!propFile.canRead())
			return null;

		Scanner scanner = null;
		List<Mount> mounts = new ArrayList<Mount>();

		try {
			scanner = new Scanner(propFile);
			while (scanner.hasNextLine()) {
				String line = scanner.nextLine().trim();
				// The filters below are substring tests on the whole line, so a keyword in any
				// field, such as "/data" inside the device name or options, drops the line.
				if (!Utils.containsAny(line, "vfat", "fuse", "/mnt"))
					continue;

				// Remove /mnt/sdcard/storage files
				if (Utils.containsAny(line, "/mnt/secure", "/mnt/asec", "/mnt/obb"))
					continue;

				// Remove system / user storage
				if (Utils.containsAny(line, "/dev/mapper", "/system", "/data", "/cache"))
					continue;

				// Remove not disk
				if (Utils.containsAny(line, "rootfs", "sysfs", "tmpfs", "debugfs", "selinuxfs"))
					continue;

				// Fields follow the /proc/mounts layout of device, mount path, fs type and
				// options; e.g. "/dev/block/vold/179:1 /mnt/extsd vfat rw,dirsync 0 0" gives a
				// writable vfat mount at /mnt/extsd.
				String[] fields = line.split("\\s+");
				if (fields.length < 4)
					continue;

				// readOnly is true only when "ro" is a whole comma-separated option, so options
				// such as "rw" or "nodiratime" leave it false.
				Mount mount = new Mount(fields[0], fields[1], fields[2], Arrays.asList(fields[3].split(",")).contains(
						"ro"));

				// Add if not exists
				if (!mounts.contains(mount))
					mounts.add(mount);
			}
		} catch (FileNotFoundException e) {
			Logger.e("storage_scanner", "Cannot read mounts file", e);
		} finally {
			if (scanner != null)
				scanner.close();
		}

		return mounts;
	}

	/**
	 * Read mounted pseudo files like /system/etc/vold.conf.
	 */
	public static List<VoldMountPoint> readVoldFile(String filePath) {
		// Follows the same contract as readMountsFile: null for an unreadable file, and an empty
		// list when nothing qualifies.
		File propFile = new File(filePath);

		if (!propFile.canRead())
			return null;

		Scanner scanner = null;
		List<VoldMountPoint> volds = new ArrayList<VoldMountPoint>();

		try {
			scanner = new Scanner(propFile);

			while (scanner.hasNextLine()) {
				String line = scanner.nextLine().trim();

				// Only dev_mount lines with at least five whitespace-separated fields are used;
				// fields[1] is the label and fields[2] the mount point.
				if (!line.startsWith("dev_mount"))
					continue;

				String[] fields = line.split("\\s+");
				if (fields.length < 5)
					continue;

				// Example: "dev_mount sdcard /mnt/sdcard:x auto /devices/p" yields label "sdcard"
				// and mount point "/mnt/sdcard", because text from the first colon onward is cut;
				// any mount point containing "usb" anywhere is skipped.
				String mountPoint = fields[2];

				// Drop the suffix after ':'
				if (mountPoint.contains(":"))
					mountPoint = mountPoint.substring(0, mountPoint.indexOf(":"));

				// Skip USB storage
				if (mountPoint.contains("usb"))
					continue;

				String label = fields[1];

				VoldMountPoint voldMountPoint = new VoldMountPoint(label, mountPoint);

				// Add if not exists
				if (!volds.contains(voldMountPoint))
					volds.add(voldMountPoint);
			}
		} catch (FileNotFoundException e) {
			Logger.e("storage_scanner", "Cannot read vold file");
		} finally {
			if (scanner != null)
				scanner.close();
		}

		return volds;
	}

	/**
	 * One parsed /proc/mounts entry with public, mutable fields; equality covers all four fields,
	 * so readMountsFile's contains check drops only exact duplicate lines.
	 */
	public static class Mount {
		public String device;
		public String path;
		public String fsType;
		public boolean readOnly;

		public Mount(String device, String path, String fsType, boolean readOnly) {
			this.device = device;
			this.path = path;
			this.fsType = fsType;
			this.readOnly = readOnly;
		}

		public boolean checkCommonSdCardAttributes() {
			// The device test is a substring match, so any device path containing /dev/block/vold
			// qualifies.
			return (device.contains("/dev/block/vold") && sdCardFsTypes.contains(fsType));
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (Mount.class != obj.getClass()) {
				return false;
			}
			Mount other = (Mount) obj;
			if (device == null) {
				if (other.device != null) {
					return false;
				}
			} else if (!device.equals(other.device)) {
				return false;
			}
			if (fsType == null) {
				if (other.fsType != null) {
					return false;
				}
			} else if (!fsType.equals(other.fsType)) {
				return false;
			}
			if (path == null) {
				if (other.path != null) {
					return false;
				}
			} else if (!path.equals(other.path)) {
				return false;
			}
			if (readOnly != other.readOnly) {
				return false;
			}
			return true;
		}

		public String getDevice() {
			return device;
		}

		public String getFsType() {
			return fsType;
		}

		public String getPath() {
			return path;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((device == null) ? 0 : device.hashCode());
			result = prime * result + ((fsType == null) ? 0 : fsType.hashCode());
			result = prime * result + ((path == null) ? 0 : path.hashCode());
			// 1231 and 1237 are the values Boolean.hashCode returns for true and false, which
			// keeps hashCode consistent with equals over all four fields.
			result = prime * result + (readOnly ? 1231 : 1237);
			return result;
		}

		public boolean isReadOnly() {
			return readOnly;
		}

		public void setDevice(String device) {
			this.device = device;
		}

		public void setFsType(String fsType) {
			this.fsType = fsType;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public void setReadOnly(boolean readOnly) {
			this.readOnly = readOnly;
		}

		@Override
		public String toString() {
			return "Mount [device=" + device + ", path=" + path + ", fsType=" + fsType + ", readOnly=" + readOnly + "]";
		}
	}

	/**
	 * One vold.conf mount point; equality uses both label and path, so two lines with the same
	 * label but different mount points are both kept.
	 */
	public static class VoldMountPoint {
		public String label;
		public String path;

		public VoldMountPoint(String label, String path) {
			this.label = label;
			this.path = path;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (VoldMountPoint.class != obj.getClass()) {
				return false;
			}
			VoldMountPoint other = (VoldMountPoint) obj;
			if (label == null) {
				if (other.label != null) {
					return false;
				}
			} else if (!label.equals(other.label)) {
				return false;
			}
			if (path == null) {
				if (other.path != null) {
					return false;
				}
			} else if (!path.equals(other.path)) {
				return false;
			}
			return true;
		}

		public String getLabel() {
			return label;
		}

		public String getPath() {
			return path;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((label == null) ? 0 : label.hashCode());
			result = prime * result + ((path == null) ? 0 : path.hashCode());
			return result;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setPath(String path) {
			this.path = path;
		}

		@Override
		public String toString() {
			return "VoldMountPoint [label=" + label + ", path=" + path + "]";
		}
	}
}
