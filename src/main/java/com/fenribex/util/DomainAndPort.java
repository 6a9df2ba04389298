/*
 * Holds a host name and a port, parsed from a "host:port" string and written back as one.
 */
package com.fenribex.util;

public class DomainAndPort {
    public String domain;
    public int port;

    public DomainAndPort() {
    }

    public DomainAndPort(String domain, int port) {
        this.domain = domain;
        this.port = port;
    }

    /**
     * Splits at the last colon. With no colon the port defaults to 80, and a non-numeric suffix
     * gives -1. For example, "example.com:8080" gives ("example.com", 8080) and "example.com:x"
     * gives ("example.com", -1).
     */
    public static DomainAndPort parse(String url) {
        String domain = url;
        int port = 80;
        if (domain.contains(":")) {
            int idx = domain.lastIndexOf(":");
            domain = domain.substring(0, idx);
            try {
                port = Integer.valueOf(url.substring(idx + 1));
            } catch (NumberFormatException e) {
                Logger.e("mg", "Invalid port number", e);
                port = -1;
            }
        }

        return new DomainAndPort(domain, port);
    }

    public String getDomain() {
        return domain;
    }

    public int getPort() {
        return port;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Any negative port, including the -1 from a failed parse, is written as ":80".
     */
    public String stringify() {
        return domain + (port < 0 ? ":80" : ":" + port);
    }

    @Override
    public String toString() {
        return "DomainAndPort [domain=" + domain + ", port=" + port + "]";
    }
}
