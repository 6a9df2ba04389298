/*
 * Subclass of the common LinkProcessor that hands the base class this package's LinkData, both
 * from its constructors and from createLinkData. The shorter constructors chain down to the
 * four-argument one, which builds the LinkData passed to the superclass.
 */
package com.fenribex.link;

/**
 * The app's LinkProcessor: builds this app's LinkData.
 */
public class LinkProcessor extends com.fenribex.common.link.LinkProcessor {

    public LinkProcessor(String url) {
        // Chains through the longer constructors, so fileName and mimeType default to null and
        // contentLength to 0.
        this(url, null);
    }

    public LinkProcessor(String url, String fileName) {
        this(url, fileName, null);
    }

    public LinkProcessor(String url, String fileName, String mimeType) {
        this(url, fileName, mimeType, 0);
    }

    public LinkProcessor(String url, String fileName, String mimeType, long contentLength) {
        super(new LinkData(url, fileName, mimeType, contentLength));
    }

    @Override
    public com.fenribex.common.link.LinkData createLinkData(String url,
                                                            String fileName,
                                                            String mimeType,
                                                            long contentLength) {
        // Returns this package's LinkData under the common return type, so code that asks the base
        // class for link data still gets the app's class.
        return new LinkData(url, fileName, mimeType, contentLength);
    }
}
