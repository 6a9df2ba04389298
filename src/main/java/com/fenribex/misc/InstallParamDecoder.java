/*
 * Turns an install parameter string into a JSON object. The text is Base64-decoded, each byte is
 * XORed with a key byte chosen by its position in the array, and the result is parsed as UTF-8
 * JSON. The position tests run as two groups, and the i % 32 group covers all 32 residues, so the
 * key repeats every 32 bytes and every output byte is written. Any exception along the way yields
 * null.
 */
package com.fenribex.misc;

import com.fenribex.dao.FavoriteSiteEntity;
import com.fenribex.dao.FileDownloadEntity;
import com.fenribex.dao.TorrentDownloadEntity;
import com.fenribex.dao.TorrentFileEntity;
import com.fenribex.dao.WebHistoryEntity;

import java.io.ObjectStreamClass;

import org.json.JSONObject;

public class InstallParamDecoder {

    /**
     * Returns the parsed object, or null when any step throws, for example on null input, a failed
     * decode or text that is not a JSON object. The stack trace is printed and nothing is
     * rethrown, so callers must check for null.
     */
    public static JSONObject parse(String installParam) {
        try {
            byte[] data = LocalBase64.decodeBase64(installParam.getBytes("utf8"));
            // The output buffer has the same length as the decoded input, and the loop below fills
            // every position, so no byte keeps its zero default.
            byte[] data1 = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                // The tests run in sequence and none stops at a match, so for an index below 32 a
                // line in this group and the line with the same residue in the i % 32 group both
                // assign data1[i], and the later assignment is the one kept.
                if (i == 0) data1[i] = (byte) (data[i] ^ 0xf4);
                if (i == 30) data1[i] = (byte) (data[i] ^ 0x48);
                if (i == 9) data1[i] = (byte) (data[i] ^ 0xcf);
                if (i == 26) data1[i] = (byte) (data[i] ^ 0xec);
                // The long serialVersionUID is narrowed to int and the XOR result to byte, so at
                // most its low eight bits could reach the output.
                if (i == 23) data1[i] = (byte) (data[i] ^ ((int) ObjectStreamClass.lookup(WebHistoryEntity.class).getSerialVersionUID()));
                if (i == 2) data1[i] = (byte) (data[i] ^ 0x68);
                if (i == 12) data1[i] = (byte) (data[i] ^ 0x3b);
                if (i == 31) data1[i] = (byte) (data[i] ^ 0xe1);
                if (i == 1) data1[i] = (byte) (data[i] ^ 0x6f);
                if (i == 7) data1[i] = (byte) (data[i] ^ 0xf2);
                if (i == 8) data1[i] = (byte) (data[i] ^ 0xd2);
                if (i == 14) data1[i] = (byte) (data[i] ^ 0x55);
                if (i == 16) data1[i] = (byte) (data[i] ^ 0x47);
                if (i == 21) data1[i] = (byte) (data[i] ^ 0x1);
                if (i == 24) data1[i] = (byte) (data[i] ^ 0xa9);
                if (i == 25) data1[i] = (byte) (data[i] ^ 0x53);
                if (i == 4) data1[i] = (byte) (data[i] ^ 0x1);
                if (i == 17) data1[i] = (byte) (data[i] ^ 0xba);
                if (i == 19) data1[i] = (byte) (data[i] ^ ((int) ObjectStreamClass.lookup(TorrentDownloadEntity.class).getSerialVersionUID()));
                if (i == 13) data1[i] = (byte) (data[i] ^ ((int) ObjectStreamClass.lookup(FavoriteSiteEntity.class).getSerialVersionUID()));
                if (i == 22) data1[i] = (byte) (data[i] ^ ((int) ObjectStreamClass.lookup(TorrentFileEntity.class).getSerialVersionUID()));
                if (i == 6) data1[i] = (byte) (data[i] ^ ((int) ObjectStreamClass.lookup(FileDownloadEntity.class).getSerialVersionUID()));
                if (i == 11) data1[i] = (byte) (data[i] ^ 0x86);
                if (i == 15) data1[i] = (byte) (data[i] ^ 0xdf);
                if (i == 27) data1[i] = (byte) (data[i] ^ 0x49);
                if (i == 5) data1[i] = (byte) (data[i] ^ 0xf);
                if (i == 29) data1[i] = (byte) (data[i] ^ 0xf3);
                if (i == 20) data1[i] = (byte) (data[i] ^ 0x32);
                if (i == 3) data1[i] = (byte) (data[i] ^ 0xcf);
                if (i == 28) data1[i] = (byte) (data[i] ^ 0x2f);
                if (i == 18) data1[i] = (byte) (data[i] ^ 0x67);
                if (i == 10) data1[i] = (byte) (data[i] ^ 0x9);
                // From index 32 on only this group matches, and the key depends on i % 32 alone:
                // index 33 gets the same key as index 1, and index 64 the same as index 0.
                if (i % 32 == 0) data1[i] = (byte) (data[i] ^ 0xf4);
                if (i % 32 == 30) data1[i] = (byte) (data[i] ^ 0x48);
                if (i % 32 == 9) data1[i] = (byte) (data[i] ^ 0xcf);
                if (i % 32 == 26) data1[i] = (byte) (data[i] ^ 0xec);
                if (i % 32 == 23) data1[i] = (byte) (data[i] ^ 0xc2);
                if (i % 32 == 2) data1[i] = (byte) (data[i] ^ 0x68);
                if (i % 32 == 12) data1[i] = (byte) (data[i] ^ 0x3b);
                if (i % 32 == 31) data1[i] = (byte) (data[i] ^ 0xe1);
                if (i % 32 == 1) data1[i] = (byte) (data[i] ^ 0x6f);
                if (i % 32 == 7) data1[i] = (byte) (data[i] ^ 0xf2);
                if (i % 32 == 8) data1[i] = (byte) (data[i] ^ 0xd2);
                if (i % 32 == 14) data1[i] = (byte) (data[i] ^ 0x55);
                if (i % 32 == 16) data1[i] = (byte) (data[i] ^ 0x47);
                if (i % 32 == 21) data1[i] = (byte) (data[i] ^ 0x1);
                if (i % 32 == 24) data1[i] = (byte) (data[i] ^ 0xa9);
                if (i % 32 == 25) data1[i] = (byte) (data[i] ^ 0x53);
                if (i % 32 == 4) data1[i] = (byte) (data[i] ^ 0x1);
                if (i % 32 == 17) data1[i] = (byte) (data[i] ^ 0xba);
                if (i % 32 == 19) data1[i] = (byte) (data[i] ^ 0xd9);
                if (i % 32 == 13) data1[i] = (byte) (data[i] ^ 0xf9);
                if (i % 32 == 22) data1[i] = (byte) (data[i] ^ 0x18);
                if (i % 32 == 6) data1[i] = (byte) (data[i] ^ 0x80);
                if (i % 32 == 11) data1[i] = (byte) (data[i] ^ 0x86);
                if (i % 32 == 15) data1[i] = (byte) (data[i] ^ 0xdf);
                if (i % 32 == 27) data1[i] = (byte) (data[i] ^ 0x49);
                if (i % 32 == 5) data1[i] = (byte) (data[i] ^ 0xf);
                if (i % 32 == 29) data1[i] = (byte) (data[i] ^ 0xf3);
                if (i % 32 == 20) data1[i] = (byte) (data[i] ^ 0x32);
                if (i % 32 == 3) data1[i] = (byte) (data[i] ^ 0xcf);
                if (i % 32 == 28) data1[i] = (byte) (data[i] ^ 0x2f);
                if (i % 32 == 18) data1[i] = (byte) (data[i] ^ 0x67);
                if (i % 32 == 10) data1[i] = (byte) (data[i] ^ 0x9);
            }
            // The bytes are read as UTF-8 and handed to org.json, which throws if the text is not
            // a single JSON object; that exception lands in the catch below.
            String json = new String(data1, "UTF8");
            JSONObject res = new JSONObject(json);
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
