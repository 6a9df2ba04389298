/*
 * Keeps a list of source domains read from a file and tests whether a URL's host falls under one
 * of them. matches only sees the records that load has read.
 */
package com.fenribex;

import android.content.Context;

import com.fenribex.util.FileLinesCollectionSettings;
import com.fenribex.util.Logger;
import com.fenribex.util.WebUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

public class InstallSources
{
    public static final InstallSources instance = new InstallSources();
    public FileLinesCollectionSettings sourceHosts = new FileLinesCollectionSettings("Source domains list",
            "source-hosts.txt");

    public Set<String> getAll()   {
        return sourceHosts.getRecords();
    }

    public void load(Context context)    {
        sourceHosts.loadSync(context);
    }

    public boolean matches(String url)
    {
        try {
            URL iUrl = new URL(url);
            String host = iUrl.getHost();

            if (host != null)
            {
                // The host is reduced by WebUtils.getDomain before it is compared.
                String hostDomain = WebUtils.getDomain(host);

                if (sourceHosts.contains(hostDomain))
                    return true;

                // Matching on a dot boundary means that "example.com" matches "shop.example.com"
                // but not "badexample.com".
                for (String domain : sourceHosts.getRecords())
                {
                    if (hostDomain.endsWith("." + domain))
                        return true;
                }
            }
        } catch (MalformedURLException e) {
            // A malformed URL is logged and counted as no match.
            Logger.e("mg", "Invalid URL: " + url, e);
        }

        return false;
    }
}
