/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here. A request for one URL to one file path or content URI.
 */
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;
    private NetworkType networkType = NetworkType.ALL;
    private Priority priority = Priority.NORMAL;
    private int groupId;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    /**
     * Same URL and file give the same id.
     */
    public int getId() {
        return (url.hashCode() * 31) + file.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
