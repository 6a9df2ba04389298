package com.fenribex.misc;

import org.apache.commons.codec.binary.Base64;

/**
 * The app's own copy of commons-codec Base64, so the platform's older copy cannot shadow it.
 */
public class LocalBase64 extends Base64 {
}
