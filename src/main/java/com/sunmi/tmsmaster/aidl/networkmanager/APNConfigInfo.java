/*
 * Carries one APN configuration, as strings plus an int auth type, and moves it between processes
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle fields in the
 * same order, because Parcel reads are positional. CREATOR is how the framework rebuilds instances
 * on the receiving side. Getters and setters are plain field access with no validation.
 */
package com.sunmi.tmsmaster.aidl.networkmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class APNConfigInfo implements Parcelable {

    /**
     * Parcelable requires a public static final field named CREATOR. createFromParcel delegates to
     * the Parcel constructor, and newArray gives a sized array of nulls.
     */
    public static final Creator<APNConfigInfo> CREATOR = new Creator<APNConfigInfo>() {
        @Override
        public APNConfigInfo createFromParcel(Parcel in) {
            return new APNConfigInfo(in);
        }

        @Override
        public APNConfigInfo[] newArray(int size) {
            return new APNConfigInfo[size] ;
        }
    } ;

    private int authType;
    /**
     * Any of these may be null, since writeString accepts null and readString returns it.
     */
    private String name, apn, type, proxy, port, mmsproxy, mmsport, user, server, password, mmsc, mcc, mnc;

    /**
     * Builds an empty instance to fill through setters: strings start null and authType 0.
     */
    public APNConfigInfo() {

    }


    /**
     * Reads must follow writeToParcel exactly. authType comes after mmsc and before mcc. A new
     * field has to be inserted at the same position in both methods.
     */
    public APNConfigInfo(Parcel in) {
        name = in.readString();
        apn = in.readString();
        type = in.readString();
        proxy = in.readString();
        port = in.readString();
        mmsproxy = in.readString();
        mmsport = in.readString();
        user = in.readString();
        server = in.readString();
        password = in.readString();
        mmsc = in.readString();
        authType = in.readInt();
        mcc = in.readString();
        mnc = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(apn);
        out.writeString(type);
        out.writeString(proxy);
        out.writeString(port);
        out.writeString(mmsproxy);
        out.writeString(mmsport);

        out.writeString(user);
        out.writeString(server);
        out.writeString(password);
        out.writeString(mmsc);
        out.writeInt(authType);
        out.writeString(mcc);
        out.writeString(mnc);
    }

    @Override
    public String toString() {
        return "APNConfingInfo{" +
                "name='" + name + "" +
                apn + '\'' +
                ", type='" + type + '\'' +
                ", proxy='" + proxy + '\'' +
                ", port='" + port + '\'' +
                ", mmsproxy='" + mmsproxy + '\'' +
                ", mmsport='" + mmsport + '\'' +
                ", user='" + user + '\'' +
                ", server='" + server + '\'' +
                ", password='" + password + "" +
                mmsc + '\'' +
                ", authType=" + authType +
                '}';
    }

    public String getApn() {
        return apn;
    }



    /**
     * authType is a plain int; no range is checked here or when it is unparcelled.
     */
    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getMmsc() {
        return mmsc;
    }

    public void setMmsc(String mmsc) {
        this.mmsc = mmsc;
    }

    public String getMmsport() {
        return mmsport;
    }

    public void setMmsport(String mmsport) {
        this.mmsport = mmsport;
    }

    public String getMmsproxy() {
        return mmsproxy;
    }

    public void setMmsproxy(String mmsproxy) {
        this.mmsproxy = mmsproxy;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
