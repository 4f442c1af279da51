/*
 * Holds one Wi-Fi network setup and moves it through an Android Parcel. The fields cover SSID,
 * security and EAP options, certificate upload details, proxy, static IP and privacy settings. The
 * Parcel constructor and writeToParcel must list fields in the same order, which differs from
 * declaration order: pwd travels after anonymous, not after security_type. CREATOR lets the
 * framework rebuild instances from a Parcel. All state is in public fields that callers read and
 * write directly, without accessors or checks.
 */
package com.sunmi.tmsmaster.aidl.networkmanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WifiConfigurationInfo implements Parcelable {

    /**
     * String fields may be null, since writeString and readString carry null through. Int fields
     * default to 0 in a new instance.
     */
    public String ssid;
    public int security_type;
    public String pwd;
    public int method;
    public int sim;
    public int phase2;
    public int ca_cert;
    public String ca_cert_upload_path;
    public String ca_cert_upload_name;
    public String ca_cert_upload_password;
    public String ca_cert_name;
    public int ocsp;
    public String domain;
    public String user_cert;
    public String identity;
    public String anonymous;
    public int hidden_settings;
    public int hidden_gbk_settings;
    public int metered_settings;
    public int proxy_settings;
    public String proxy_pac;
    public String proxy_hostname;
    public int proxy_port;
    /**
     * Written with writeStringList and read with createStringArrayList, so after a round trip it
     * is an ArrayList. A null list comes back as null.
     */
    public List<String> proxy_exclusionlist;

    public int ip_settings;
    public String ipaddress;
    public String gateway;
    public int network_prefix_length;
    public String dns1;
    public String dns2;

    public int privacy_settings;

    /**
     * Leaves every field at its default for the caller to fill in directly.
     */
    public WifiConfigurationInfo() {
    }

    /**
     * Read order mirrors writeToParcel field by field. Reordering either side shifts every later
     * value into the wrong field.
     */
    public WifiConfigurationInfo(Parcel parcel) {
        ssid = parcel.readString();
        security_type = parcel.readInt();
        method = parcel.readInt();
        sim = parcel.readInt();
        phase2 = parcel.readInt();
        ca_cert = parcel.readInt();
        ca_cert_upload_path = parcel.readString();
        ca_cert_upload_name = parcel.readString();
        ca_cert_upload_password = parcel.readString();
        ca_cert_name = parcel.readString();
        ocsp = parcel.readInt();
        domain = parcel.readString();
        user_cert = parcel.readString();
        identity = parcel.readString();
        anonymous = parcel.readString();
        // pwd is read here, after anonymous, to match the write order rather than the declaration
        // order.
        pwd = parcel.readString();
        hidden_settings = parcel.readInt();
        hidden_gbk_settings = parcel.readInt();
        metered_settings = parcel.readInt();
        proxy_settings = parcel.readInt();
        proxy_pac = parcel.readString();
        proxy_hostname = parcel.readString();
        proxy_port = parcel.readInt();
        // Builds a new ArrayList from the parcel, or null if a null list was written.
        proxy_exclusionlist = parcel.createStringArrayList();
        ip_settings = parcel.readInt();
        ipaddress = parcel.readString();
        gateway = parcel.readString();
        network_prefix_length = parcel.readInt();
        dns1 = parcel.readString();
        dns2 = parcel.readString();
        privacy_settings = parcel.readInt();
    }

    /**
     * Parcelable requires a public static final CREATOR. createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<WifiConfigurationInfo> CREATOR = new Creator<WifiConfigurationInfo>() {
        @Override
        public WifiConfigurationInfo createFromParcel(Parcel in) {
            return new WifiConfigurationInfo(in);
        }

        @Override
        public WifiConfigurationInfo[] newArray(int size) {
            return new WifiConfigurationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(ssid);
        out.writeInt(security_type);
        out.writeInt(method);
        out.writeInt(sim);
        out.writeInt(phase2);
        out.writeInt(ca_cert);
        out.writeString(ca_cert_upload_path);
        out.writeString(ca_cert_upload_name);
        out.writeString(ca_cert_upload_password);
        out.writeString(ca_cert_name);
        out.writeInt(ocsp);
        out.writeString(domain);
        out.writeString(user_cert);
        out.writeString(identity);
        out.writeString(anonymous);
        // pwd is written between anonymous and hidden_settings. The constructor reads it at the
        // same point.
        out.writeString(pwd);
        out.writeInt(hidden_settings);
        out.writeInt(hidden_gbk_settings);
        out.writeInt(metered_settings);
        out.writeInt(proxy_settings);
        out.writeString(proxy_pac);
        out.writeString(proxy_hostname);
        out.writeInt(proxy_port);
        // The list is written with its size first, so the reader knows how many strings follow.
        out.writeStringList(proxy_exclusionlist);
        out.writeInt(ip_settings);
        out.writeString(ipaddress);
        out.writeString(gateway);
        out.writeInt(network_prefix_length);
        out.writeString(dns1);
        out.writeString(dns2);
        out.writeInt(privacy_settings);
    }

    @Override
    public String toString() {
        return "WifiConfiguration{" +
                "ssid='" + ssid + '\'' +
                ", security_type=" + security_type +
                ", method=" + method +
                ", sim=" + sim +
                ", phase2=" + phase2 +
                ", ca_cert_upload_path='" + ca_cert_upload_path + '\'' +
                ", ca_cert_upload_name='" + ca_cert_upload_name + '\'' +
                ", ca_cert=" + ca_cert +
                ", ca_cert_name='" + ca_cert_name + '\'' +
                ", ocsp=" + ocsp +
                ", domain='" + domain + '\'' +
                ", user_cert='" + user_cert + '\'' +
                ", identity='" + identity + '\'' +
                ", anonymous='" + anonymous + '\'' +
                ", hidden_settings=" + hidden_settings +
                ", hidden_gbk_settings=" + hidden_gbk_settings +
                ", metered_settings=" + metered_settings +
                ", proxy_settings=" + proxy_settings +
                ", proxy_pac='" + proxy_pac + '\'' +
                ", proxy_hostname='" + proxy_hostname + '\'' +
                ", proxy_port=" + proxy_port +
                ", proxy_exclusionlist=" + proxy_exclusionlist +
                ", ip_settings=" + ip_settings +
                ", ipaddress='" + ipaddress + '\'' +
                ", gateway='" + gateway + '\'' +
                ", network_prefix_length=" + network_prefix_length +
                ", dns1='" + dns1 + '\'' +
                ", dns2='" + dns2 + '\'' +
                ", privacy_settings=" + privacy_settings +
                '}';
    }
}
