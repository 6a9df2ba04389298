/*
 * Lazily creates one shared holder whose getters hand back a scratch array for the calling thread,
 * allocating it on that thread's first call and returning the same array afterwards.
 */
package com.fenribex.jni;

public class Buffers {

	public static Buffers instance;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static Buffers getInstance() {
		if (null == instance) {
			instance = new Buffers();
		}
		return instance;
	}

	// Per-thread scratch buffers handed to native calls
	public final ThreadLocal<byte[]> byteArrayBuffer = new ThreadLocal<byte[]>();
	public final ThreadLocal<long[]> longArrayBuffer = new ThreadLocal<long[]>();

	public byte[] getByteArrayBuffer() {
		if (null == byteArrayBuffer.get()) {
			byteArrayBuffer.set(new byte[8*1024]);
		}
		return byteArrayBuffer.get();
	}

	public long[] getLongArrayBuffer() {
		if (null == longArrayBuffer.get()) {
			longArrayBuffer.set(new long[1024]);
		}
		return longArrayBuffer.get();
	}

}
