package vela.fornax.lupus.ig;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageCache {

    private static List<PackageInfo> packages = new ArrayList<PackageInfo>();
    private static final Object lock = new Object();
    private static final int LIMIT = 5000;
    private static long lastUpdate;

    private PackageCache() {
    }

}
