/*
 * Android Application subclass that, on startup, runs the framework's onCreate and then checks
 * RootDetector.hasRootFlag. When that check is true it returns without further setup. Otherwise it
 * logs three messages built from character cursors and keys, creating a NativeManager and then an
 * AndroidMobileDeviceInfo for this application between them, so the log lines come in order around
 * those two constructions.
 */
package vela.fornax.lupus.trace;

import android.app.Application;
import android.content.Context;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelnelin.pin.utils.AndroidMobileDeviceInfo;
import com.pelnelin.pin.utils.NativeManager;

public class SecureApplication extends Application {

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (RootDetector.hasRootFlag()) {
			return;
		}
		{
			short mulKey = (short) (KeyTable.getCachedSeed() ^ 0xfffff22b);
			short baseKey = (short) (KeyTable.getCachedSeed() ^ 0xffffa129);
			// Each array's length caps how many characters its cursor may yield.
			int[] codes = new int[44];
			CharCursor cursor = new CharCursor("");
			int position = 0;
			while (cursor.hasMore()) {
				int c = cursor.nextChar();
				Codec codec = Codec.forValue(c);
				codes[position] = PathIndexUtil.ujAtSumMinusLast(mulKey, position, codec.scramble(c), baseKey, codec);
				position++;
			}
			AppLog.infoEncoded(new String(codes, 0, position));
		}

		new NativeManager(this);
		AppLog.infoEncoded(ReflectionLoader.decodeLiteral("", (short) (KeyVault.getCachedInt() ^ 0x2957)));
		{
			short num = (short) (KeyVault.getCachedInt() ^ 0x1f22);
			int[] codes = new int[54];
			CharCursor cursor = new CharCursor("");
			int position = 0;
			while (cursor.hasMore()) {
				int c = cursor.nextChar();
				Codec codec = Codec.forValue(c);
				// Each char's key is num XOR its position, subtracted from the scrambled code
				// before reduce.
				codes[position] = codec.reduce(codec.scramble(c) - (num ^ position));
				position++;
			}
			AppLog.infoEncoded(new String(codes, 0, position));
		}

		new AndroidMobileDeviceInfo(this);
		{
			short mulKey = (short) (KeyTable.getCachedSeed() ^ 0xffff9a64);
			short baseKey = (short) (KeyTable.getCachedSeed() ^ 0xffffecc0);
			int[] codes = new int[52];
			CharCursor cursor = new CharCursor("");
			int position = 0;
			while (cursor.hasMore()) {
				int c = cursor.nextChar();
				Codec codec = Codec.forValue(c);
				codes[position] = PathIndexUtil.ujAtOffsetAddLast(mulKey, position, codec.scramble(c), baseKey, codec);
				position++;
			}
			AppLog.infoEncoded(new String(codes, 0, position));
		}

	}
}
