/*
 * Holds a kernel version string and its commit ID, both set by the constructor and replaceable
 * through setters without any checks.
 */
package com.pelriren.pelnelin.results;

public class KernelVersion {

    private String version;
    private String commitID;

    public KernelVersion(String version,String commitID){
        this.version = version;
        this.commitID = commitID;
    }

    public String getCommitID() {
        return commitID;
    }
    public String getVersion() {
        return version;
    }

    public void setCommitID(String commitID) {
        this.commitID = commitID;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
