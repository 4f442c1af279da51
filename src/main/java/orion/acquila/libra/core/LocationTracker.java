package orion.acquila.libra.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.compose.ui.focus.a_2;
import androidx.core.content.ContextCompat;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LocationTracker implements LocationListener, ProviderTracker
{
    private final Context context;
    private final LocationManager locationManager;
    private final String provider;

    private LocationCallback listener;
    private Location lastLocation;
    private long lastFixTime;
    private boolean updating;

    public LocationTracker(Context context, LocationMode mode)
    {
        try
        {
            this.context = context;

            // argument for the service lookup
            short serviceBase = (short) (SeedTable.getSeed() ^ 0xffffcec2);
            short serviceOffset = (short) (SeedTable.getSeed() ^ 0xffffdaae);
            int[] serviceChars = new int[8];
            CodePointReader serviceReader = new CodePointReader("");
            int serviceLength = 0;
            while (serviceReader.hasNext())
            {
                int codePoint = serviceReader.next();
                CharMapper shifter = CharMapper.of(codePoint);
                int value = shifter.toValue(codePoint);
                serviceChars[serviceLength] = shifter.fromValue(serviceBase + serviceLength + value + serviceOffset);
                serviceLength++;
            }
            Object[] serviceArgs = {new String(serviceChars, 0, serviceLength)};

            // the location manager is obtained reflectively
            Class<?> contextClass = Class.forName(StringDecoder.decode("", (short) (ValueCache.getCachedValue() ^ 0xffffa9ba)));
            Class<?>[] parameterTypes = new Class<?>[1];
            short typeKey = (short) (MaskTable.getMask() ^ 0x68cb);
            parameterTypes[0] = Class.forName(DualKeyDecoder.decode("", typeKey, (short) (MaskTable.getMask() ^ 0x1bd3)));

            short methodBase = (short) (RuntimeKey.getKey() ^ 0x813);
            short methodStep = (short) (RuntimeKey.getKey() ^ 0x4acd);
            int[] methodChars = new int[16];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext())
            {
                int codePoint = methodReader.next();
                CharMapper shifter = CharMapper.of(codePoint);
                int value = shifter.toValue(codePoint);
                short[] table = XorTable.entries;
                short mask = table[methodLength % table.length];
                int key = methodLength * methodStep + methodBase;
                methodChars[methodLength] = shifter.fromValue(value - (key ^ mask));
                methodLength++;
            }
            Method method = contextClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object service;
            try
            {
                method.setAccessible(true);
                service = method.invoke(context, serviceArgs);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
            this.locationManager = (LocationManager) service;

            // the provider depends on the requested mode
            if (mode == LocationMode.PRIMARY)
            {
                short providerBase = (short) (ShiftTable.getShift() ^ 0x165);
                short providerStep = (short) (ShiftTable.getShift() ^ 0xd06);
                int[] providerChars = new int[7];
                CodePointReader providerReader = new CodePointReader("");
                int providerLength = 0;
                while (providerReader.hasNext())
                {
                    int codePoint = providerReader.next();
                    CharMapper shifter = CharMapper.of(codePoint);
                    int value = shifter.toValue(codePoint);
                    int key = providerLength * providerStep;
                    providerChars[providerLength] = shifter.fromValue(value - (key ^ providerBase));
                    providerLength++;
                }
                this.provider = new String(providerChars, 0, providerLength);
            }
            else
            {
                this.provider = SingleKeyDecoder.decode("", (short) (OffsetTable.getOffset() ^ 0x4826));
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void setListener(LocationCallback listener)
    {
        start();
        this.listener = listener;
    }

    @Override
    public void start()
    {
        boolean geoCoordinates = PelneLinInfo.isGeoCoordinates();
        if (!updating)
        {
            if (geoCoordinates)
            {
                short firstBase = (short) (RuntimeKey.getKey() ^ 0x2dfc);
                short firstStep = (short) (RuntimeKey.getKey() ^ 0x5f90);
                int[] firstChars = new int[39];
                CodePointReader firstReader = new CodePointReader("");
                int firstLength = 0;
                while (firstReader.hasNext())
                {
                    int codePoint = firstReader.next();
                    CharMapper shifter = CharMapper.of(codePoint);
                    firstChars[firstLength] = a_2.y(firstBase, firstLength, shifter.toValue(codePoint), firstStep, shifter);
                    firstLength++;
                }
                if (ContextCompat.checkSelfPermission(context, new String(firstChars, 0, firstLength)) != PackageManager.PERMISSION_GRANTED)
                {
                    short secondBase = (short) (RuntimeKey.getKey() ^ 0x427a);
                    short secondStep = (short) (RuntimeKey.getKey() ^ 0x7d0d);
                    int[] secondChars = new int[41];
                    CodePointReader secondReader = new CodePointReader("");
                    int secondLength = 0;
                    while (secondReader.hasNext())
                    {
                        int codePoint = secondReader.next();
                        CharMapper shifter = CharMapper.of(codePoint);
                        int value = shifter.toValue(codePoint);
                        int key = secondBase + secondLength;
                        secondChars[secondLength] = a_2.A(key & value, value | key, secondStep, shifter);
                        secondLength++;
                    }
                    if (ContextCompat.checkSelfPermission(context, new String(secondChars, 0, secondLength)) != PackageManager.PERMISSION_GRANTED)
                    {
                        geoCoordinates = false;
                    }
                }
            }
            updating = true;
            boolean requested = false;
            if (geoCoordinates)
            {
                short preferredKey = (short) (ShiftTable.getShift() ^ 0x76c4);
                int[] preferredChars = new int[3];
                CodePointReader preferredReader = new CodePointReader("");
                int preferredLength = 0;
                while (preferredReader.hasNext())
                {
                    int codePoint = preferredReader.next();
                    CharMapper shifter = CharMapper.of(codePoint);
                    int value = shifter.toValue(codePoint);
                    int key = preferredKey + preferredKey;
                    preferredChars[preferredLength] = PathIndexUtil.decodeSum(key & preferredLength, key | preferredLength, value, shifter);
                    preferredLength++;
                }
                String preferredProvider = new String(preferredChars, 0, preferredLength);
                if (provider.equalsIgnoreCase(preferredProvider) && locationManager.getAllProviders().contains(preferredProvider))
                {
                    locationManager.requestLocationUpdates(provider, 20000L, 0.0F, this);
                    requested = true;
                }
            }
            if (!requested)
            {
                short fallbackKey = (short) (PadTable.getPad() ^ 0x5374);
                int[] fallbackChars = new int[7];
                CodePointReader fallbackReader = new CodePointReader("");
                int fallbackLength = 0;
                while (fallbackReader.hasNext())
                {
                    int codePoint = fallbackReader.next();
                    CharMapper shifter = CharMapper.of(codePoint);
                    int value = shifter.toValue(codePoint);
                    int key = fallbackKey + fallbackKey + fallbackKey;
                    fallbackChars[fallbackLength] = a_2.w(key & fallbackLength, key | fallbackLength, value, shifter);
                    fallbackLength++;
                }
                String fallbackProvider = new String(fallbackChars, 0, fallbackLength);
                if (provider.equalsIgnoreCase(fallbackProvider) && locationManager.getAllProviders().contains(fallbackProvider))
                {
                    locationManager.requestLocationUpdates(provider, 20000L, 0.0F, this);
                }
            }
            lastLocation = null;
            lastFixTime = 0;
        }
    }

    @Override
    public void stop()
    {
        if (updating)
        {
            locationManager.removeUpdates(this);
            updating = false;
            listener = null;
        }
    }

    @Override
    public void onLocationChanged(final Location location)
    {
        long now = System.currentTimeMillis();
        if (listener != null)
        {
            listener.onLocation(location, now);
        }
        lastLocation = location;
        lastFixTime = now;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    @Override
    public void onProviderEnabled(String provider)
    {
    }

    @Override
    public void onProviderDisabled(String provider)
    {
    }

    @Override
    public Location getLocation()
    {
        if (lastLocation != null)
        {
            return lastLocation;
        }

        if (PelneLinInfo.isGeoCoordinates())
        {
            short firstKey = (short) (MaskTable.getMask() ^ 0x5f88);
            int[] firstChars = new int[39];
            CodePointReader firstReader = new CodePointReader("");
            int firstLength = 0;
            while (firstReader.hasNext())
            {
                int codePoint = firstReader.next();
                CharMapper shifter = CharMapper.of(codePoint);
                firstChars[firstLength] = shifter.fromValue(shifter.toValue(codePoint) - (firstKey ^ firstLength));
                firstLength++;
            }
            if (ContextCompat.checkSelfPermission(context, new String(firstChars, 0, firstLength)) != PackageManager.PERMISSION_GRANTED)
            {
                short secondBase = (short) (SeedTable.getSeed() ^ 0xffffc2cc);
                short secondStep = (short) (SeedTable.getSeed() ^ 0xffff9376);
                int[] secondChars = new int[41];
                CodePointReader secondReader = new CodePointReader("");
                int secondLength = 0;
                while (secondReader.hasNext())
                {
                    int codePoint = secondReader.next();
                    CharMapper shifter = CharMapper.of(codePoint);
                    int value = shifter.toValue(codePoint);
                    int key = secondLength * secondStep ^ secondBase;
                    secondChars[secondLength] = shifter.fromValue(key + value);
                    secondLength++;
                }
                if (ContextCompat.checkSelfPermission(context, new String(secondChars, 0, secondLength)) != PackageManager.PERMISSION_GRANTED)
                {
                    return null;
                }
            }
            return locationManager.getLastKnownLocation(provider);
        }

        return null;
    }

    @Override
    public boolean hasFreshLocation()
    {
        if (lastLocation != null)
        {
            long age = System.currentTimeMillis() - lastFixTime;

            return age <= (long) 1000 * 60;
        }
        return false;
    }

    @Override
    public boolean isLocationAvailable()
    {
        if (lastLocation != null)
        {
            return true;
        }
        if (!PelneLinInfo.isGeoCoordinates())
        {
            return false;
        }

        short firstKey = (short) (KeyTable.getKeyInt() ^ 0x560e);
        int[] firstChars = new int[39];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext())
        {
            int codePoint = firstReader.next();
            CharMapper shifter = CharMapper.of(codePoint);
            firstChars[firstLength] = a_2.w(firstKey & firstLength, firstKey | firstLength, shifter.toValue(codePoint), shifter);
            firstLength++;
        }
        if (ContextCompat.checkSelfPermission(context, new String(firstChars, 0, firstLength)) != PackageManager.PERMISSION_GRANTED)
        {
            short secondKey = (short) (MaskTable.getMask() ^ 0x2760);
            int[] secondChars = new int[41];
            CodePointReader secondReader = new CodePointReader("");
            int secondLength = 0;
            while (secondReader.hasNext())
            {
                int codePoint = secondReader.next();
                CharMapper shifter = CharMapper.of(codePoint);
                int value = shifter.toValue(codePoint);
                short[] table = XorTable.entries;
                short mask = table[secondLength % table.length];
                int key = secondKey + secondLength;
                secondChars[secondLength] = shifter.fromValue(value - (key ^ mask));
                secondLength++;
            }
            if (ContextCompat.checkSelfPermission(context, new String(secondChars, 0, secondLength)) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return locationManager.getLastKnownLocation(provider) != null;
    }

    @Override
    public Location getLastLocation()
    {
        if (lastLocation != null)
        {
            long age = System.currentTimeMillis() - lastFixTime;

            if (age <= 1000 * 60)
            {
                return lastLocation;
            }
        }
        return null;
    }

    // routes a numeric request code to the matching member
    public Object dispatch(int code, Object... args)
    {
        switch (code % (RuntimeKey.getKey() ^ 0x1b01ea8))
        {
            case 70:
                return isLocationAvailable();
            case 84:
                return hasFreshLocation();
            case 93:
                setListener((LocationCallback) args[0]);
                return null;
            case 162:
                return getLastLocation();
            case 669:
                return getLocation();
            case 786:
                onLocationChanged((Location) args[0]);
                return null;
            case 811:
                onProviderDisabled((String) args[0]);
                return null;
            case 812:
                onProviderEnabled((String) args[0]);
                return null;
            case 835:
                onStatusChanged((String) args[0], (Integer) args[1], (Bundle) args[2]);
                return null;
            case 1057:
                start();
                return null;
            case 1068:
                stop();
                return null;
            default:
                return null;
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
