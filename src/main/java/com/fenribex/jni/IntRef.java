/*
 * A mutable box for one int; the public field can be written directly, and getValue only reads it.
 */
package com.fenribex.jni;

/**
 * Int holder for native out-parameters; the native code sets value (e.g. the name slot size of
 * getTorrentFilesNames).
 */
public class IntRef {

	public int value;

	public int getValue() {
		return value;
	}
}
