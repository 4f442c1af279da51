package orion.acquila.libra.core;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageCache {

    private static List<PackageInfo> packages = new ArrayList<>();
    private static long lastRefresh;

    private static final int timeoutMillis = 500 * 10;

    private static final Object lock = new Object();

    private PackageCache() {}

}
