/*
 * Builds a data parameter the way the decoder reads it: UTF-8 JSON XORed with the repeating
 * 32-byte KEY, Base64-encoded without line wraps and URL-encoded into a query string. The test
 * then checks that the JSON fields come back intact. It also checks that input which does not
 * decode to JSON, and null input, both give null.
 */
package com.fenribex.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class InstallParamDecoderTest {

    // The 32-byte key the decoder XORs with, byte i by i % 32.
    private static final int[] KEY = {0xf4, 0x6f, 0x68, 0xcf, 0x01, 0x0f, 0x80, 0xf2, 0xd2, 0xcf, 0x09, 0x86, 0x3b, 0xf9, 0x55, 0xdf,
            0x47, 0xba, 0x67, 0xd9, 0x32, 0x01, 0x18, 0xc2, 0xa9, 0x53, 0xec, 0x49, 0x2f, 0xf3, 0x48, 0xe1};

    @Test
    public void dataParameterOfTheFdmLinkDecodesToJson() throws Exception {
        byte[] json = "{\"url\":\"http://example.com/files/setup.zip\",\"product_file_Name\":\"setup.zip\"}".getBytes(StandardCharsets.UTF_8);
        // Byte i is XORed with KEY[i % 32], so byte 33 uses KEY[1]. This JSON is longer than 32
        // bytes, so the key wraps.
        for (int i = 0; i < json.length; i++) {
            json[i] ^= KEY[i % 32];
        }
        // Uri.encode escapes the '+', '/' and '=' that Base64 can produce, and getQueryParameter
        // undoes the escaping, so parse receives the plain Base64 text.
        Uri link = Uri.parse("https://downloader.example/fdm?data=" + Uri.encode(Base64.encodeToString(json, Base64.NO_WRAP)));

        JSONObject decoded = InstallParamDecoder.parse(link.getQueryParameter("data"));
        assertEquals("http://example.com/files/setup.zip", decoded.getString("url"));
        assertEquals("setup.zip", decoded.getString("product_file_Name"));
        // Input that is valid Base64 but does not decode to JSON gives null rather than an
        // exception.
        assertNull(InstallParamDecoder.parse("bm90IGpzb24="));
        assertNull(InstallParamDecoder.parse(null));
    }
}
