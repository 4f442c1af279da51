package orion.acquila.libra.core;

import android.content.res.Resources;

public final class ResourceErrorRunner implements Runnable
{
    // masks both arrays in place, cycling through the first four key bytes
    public static void xorBytes(byte[] data, byte[] key, String salt)
    {
        byte[] keyBytes = KeyInfo.intToBytes(TestUiConfigLoader.hashOf(salt));
        for (int i = 0; i < data.length; i++) {
            data[i] ^= keyBytes[i % 4];
        }
        for (int i = 0; i < key.length; i++) {
            key[i] ^= keyBytes[i % 4];
        }
    }

    public final Resources.NotFoundException error;

    public ResourceErrorRunner(Resources.NotFoundException error)
    {
        this.error = error;
    }

    @Override
    public final void run()
    {
        SafeRunner.reportResourceNotFound(error);
    }
}
