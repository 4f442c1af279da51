package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import java.io.IOException;

public class PatternScanner {
    @Json(name = "KernelFormat")
    private String kernelFormat;

    private Object dispatchKernelFormat(int i, Object... objArr) {
        int operation = i % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (operation == 1) {
            return this.kernelFormat;
        }
        if (operation != 2) {
            return null;
        }
        this.kernelFormat = (String) objArr[0];
        return null;
    }

    public static int scan(long address, HexBytes[] patterns, int[][] fallbacks, long size) throws Throwable {
        int length = patterns.length;
        int[] progress = new int[length];
        byte[] data;
        try {
            data = TerminalInfo.invokeForBytes(address, (int) size);
        } catch (IOException unused) {
            return -1;
        }
        for (byte b : data) {
            for (int i = 0; i < length; i = (i & 1) + (i | 1)) {
                byte[] pattern = patterns[i].bytes;
                int matched = progress[i];
                if (b == pattern[matched]) {
                    int next = matched + 1;
                    progress[i] = next;
                    if (next == pattern.length) {
                        return i;
                    }
                } else if (matched != 0) {
                    progress[i] = fallbacks[i][matched - 1];
                    // step back so the same pattern is checked again against this byte
                    int carry = -1;
                    while (carry != 0) {
                        int partial = i ^ carry;
                        carry = (i & carry) << 1;
                        i = partial;
                    }
                }
            }
        }
        return -1;
    }

    public void setKernelFormat(String str) {
        dispatchKernelFormat(58898, str);
    }

    public String getKernelFormat() {
        return (String) dispatchKernelFormat(28222);
    }

    public Object disp(int i, Object... objArr) {
        return dispatchKernelFormat(i, objArr);
    }
}
