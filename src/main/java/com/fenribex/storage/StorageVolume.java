/*
 * Holds one detected storage volume: a type (StorageScanner sets 0 for primary and 1 otherwise),
 * the volume root, the path the app can use under it, an optional label and an SD card flag.
 * Equality and hashing cover all five fields.
 */
package com.fenribex.storage;

public class StorageVolume {
	public int type; // Primary or Secondary
	public String rootPath;
	public String availablePath;
	public String label;
	public boolean sdCard;

	/**
	 * label and sdCard are not set by the constructor; label stays null and sdCard false until
	 * their setters run.
	 */
	public StorageVolume(int type, String rootPath, String availablePath) {
		this.type = type;
		this.rootPath = rootPath;
		this.availablePath = availablePath;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (StorageVolume.class != obj.getClass()) {
			return false;
		}
		StorageVolume other = (StorageVolume) obj;
		if (availablePath == null) {
			if (other.availablePath != null) {
				return false;
			}
		} else if (!availablePath.equals(other.availablePath)) {
			return false;
		}
		if (label == null) {
			if (other.label != null) {
				return false;
			}
		} else if (!label.equals(other.label)) {
			return false;
		}
		if (rootPath == null) {
			if (other.rootPath != null) {
				return false;
			}
		} else if (!rootPath.equals(other.rootPath)) {
			return false;
		}
		if (sdCard != other.sdCard) {
			return false;
		}
		return type == other.type;
	}

	public String getAvailablePath() {
		return availablePath;
	}

	public String getLabel() {
		return label;
	}

	public String getRootPath() {
		return rootPath;
	}

	public int getType() {
		return type;
	}

	/**
	 * The hash includes every mutable field, so calling a setter on a volume already stored in a
	 * hash-based collection changes its hash and breaks lookups.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((availablePath == null) ? 0 : availablePath.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		result = prime * result + ((rootPath == null) ? 0 : rootPath.hashCode());
		result = prime * result + (sdCard ? 1231 : 1237);
		result = prime * result + type;
		return result;
	}

	public boolean isRootPathAvailable() {
		// True when the usable path is the volume root itself, as for primary storage; a volume
		// with root "/storage/sdcard1" and available path "/storage/sdcard1/Android/data/app"
		// gives false.
		return rootPath.equals(availablePath);
	}

	public boolean isSdCard() {
		return sdCard;
	}

	public void setAvailablePath(String availablePath) {
		this.availablePath = availablePath;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public void setSdCard(boolean sdCard) {
		this.sdCard = sdCard;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "StorageVolume [type=" + type + ", rootPath=" + rootPath + ", availablePath=" + availablePath
				+ ", label=" + label + ", sdCard=" + sdCard + "]";
	}
}
