/*
 * Answers process-environment questions through one entry point, dispatchCheck, whose integer key
 * is reduced modulo a value derived from ConstantPool.getKey() to pick a branch. The public and
 * private wrappers pass fixed keys, then cast and unbox the result, so each of them expects its
 * key to land on a branch that returns a Boolean. Branch 2 delegates to ProcessIsolationHelper.
 * Branch 4 checks the current process name unless the process is isolated. Branch 3 runs a command
 * and scans its output for the current pid. The strings each branch compares against are built at
 * run time from code points read through CharCursor2 and mapped with per-index keys.
 */
package com.pelriren.pelnelin.utils;

import checks.AnalyticsUtils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import orion.acquila.libra.core.CharCursor2;
import orion.acquila.libra.core.CharDecoder2;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.KeyTable;
import orion.acquila.libra.core.SecureRng;
import orion.acquila.libra.core.ShortKeys;

public class ProcessCheckUtil {
    /**
     * Used by branch 4 to skip the process-name check inside an isolated process.
     */
    private static boolean isIsolatedProcess() {
        return ((Boolean) dispatchCheck(7364)).booleanValue();
    }

    public static boolean isIsolatedService() {
        return ((Boolean) dispatchCheck(107979)).booleanValue();
    }

    /**
     * The context travels as args[0] to the branch that handles this key.
     */
    public static boolean isSpecialProcess(android.content.Context context) {
        return ((Boolean) dispatchCheck(30679, context)).booleanValue();
    }

    public static Object dispatchCheck(int key, Object... args) {
        // The operation is selected by the key modulo a runtime constant
        int k = key % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (k == 2) {
            return ProcessIsolationHelper.isIsolated();
        }
        // Any remainder other than 2, 3 or 4 returns null; if the derived divisor were zero, the %
        // above would throw ArithmeticException instead.
        if (k != 3) {
            if (k != 4) {
                return null;
            }
            Context context = (Context) args[0];
            // Starts as true, so an isolated process is reported as special without any name
            // comparison.
            boolean isSpecial = true;
            if (!isIsolatedProcess()) {
                String processName = ProcessNameHelper.getProcessName();
                short nameKey = (short) (ConstantPool.getKey() ^ 0x173c);
                // Holds at most 11 decoded code points; longer input from the cursor would run
                // past the array.
                int[] nameCodePoints = new int[11];
                CharCursor2 it = new CharCursor2("");
                int j = 0;
                while (it.hasNext()) {
                    int code = it.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    int offset = decoder.offsetOf(code);
                    // Cycles through ShortKeys.values by position, so index j uses the entry at j
                    // modulo the table length.
                    short tableKey = ShortKeys.values[j % ShortKeys.values.length];
                    int mask = tableKey ^ (nameKey + nameKey + j);
                    nameCodePoints[j] = decoder.mapChar(mask + offset);
                    j++;
                }
                // Passes the process name, the decoded code points and the count j actually
                // filled, and returns the result of AnalyticsUtils.verify unchanged.
                isSpecial = AnalyticsUtils.verify(0, j, processName, nameCodePoints);
            }
            return isSpecial;
        }
        // Branch 3 builds the command string, here keyed from SecureRng.nextInt3(), into a buffer
        // of at most 2 code points.
        short commandKey = (short) (SecureRng.nextInt3() ^ 0x3c92);
        int[] commandCodePoints = new int[2];
        CharCursor2 it2 = new CharCursor2("");
        int j2 = 0;
        while (it2.hasNext()) {
            int code2 = it2.readChar();
            CharDecoder2 decoder2 = CharDecoder2.forCode(code2);
            int offset2 = decoder2.offsetOf(code2);
            commandCodePoints[j2] = decoder2.mapChar(commandKey + j2 + offset2);
            j2++;
        }
        String command = new String(commandCodePoints, 0, j2);
        boolean isSpecial = false;
        try {
            Process process;
            try {
                // Runtime.exec(String) splits the command on whitespace before starting it.
                process = Runtime.getRuntime().exec(command);
            } catch (Exception e) {
                String message = e.getCause().getMessage();
                short messageKey = (short) (SecureRng.nextInt3() ^ 0x955);
                short messageMask = (short) (SecureRng.nextInt3() ^ 0x659f);
                int[] messageCodePoints = new int[17];
                CharCursor2 it3 = new CharCursor2("");
                int j3 = 0;
                while (it3.hasNext()) {
                    int code3 = it3.readChar();
                    CharDecoder2 decoder3 = CharDecoder2.forCode(code3);
                    int offset3 = decoder3.offsetOf(code3);
                    messageCodePoints[j3] = decoder3.mapChar(messageKey + j3 + offset3 + messageMask);
                    j3++;
                }
                // A failed exec whose cause carries the expected message also counts as special
                return message.equals(new String(messageCodePoints, 0, j3));
            }
            // Reads the command's standard output line by line and looks for this process's pid as
            // a decimal string.
            InputStream inputStream = process.getInputStream();
            String pid = String.valueOf(android.os.Process.myPid());
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            boolean found = false;
            String line;
            while ((line = reader.readLine()) != null) {
                // The delimiter is rebuilt for every line read, using KeyTable.getKeyInt().
                short delimiterKey = (short) (KeyTable.getKeyInt() ^ 0x35e1);
                short delimiterMask = (short) (KeyTable.getKeyInt() ^ 0x44ad);
                int[] delimiterCodePoints = new int[1];
                CharCursor2 it4 = new CharCursor2("");
                int j4 = 0;
                while (it4.hasNext()) {
                    int code4 = it4.readChar();
                    CharDecoder2 decoder4 = CharDecoder2.forCode(code4);
                    int offset4 = decoder4.offsetOf(code4);
                    delimiterCodePoints[j4] = decoder4.mapChar(offset4 - (delimiterKey + j4) + delimiterMask);
                    j4++;
                }
                String delimiter = new String(delimiterCodePoints, 0, j4);
                List<String> tokens = new ArrayList<>(Arrays.asList(line.split(delimiter)));
                // Dropping empty tokens makes repeated delimiters count as one; with delimiter D,
                // the line xDDyDz splits into x, empty, y, z and keeps x, y, z. A line with no
                // non-empty tokens leaves an empty list, and get(0) then throws
                // IndexOutOfBoundsException, which the catch below does not handle.
                tokens.removeAll(Collections.singleton(""));
                String firstToken = tokens.get(0);
                short searchKey = (short) (SecureRng.nextInt3() ^ 0x200f);
                int[] searchStringCodePoints = new int[2];
                CharCursor2 it5 = new CharCursor2("");
                int j5 = 0;
                while (it5.hasNext()) {
                    int code5 = it5.readChar();
                    CharDecoder2 decoder5 = CharDecoder2.forCode(code5);
                    int offset5 = decoder5.offsetOf(code5);
                    searchStringCodePoints[j5] = decoder5.mapChar((searchKey ^ j5) + offset5);
                    j5++;
                }
                String searchString = new String(searchStringCodePoints, 0, j5);
                // Only lines whose first column contains the search string are examined further.
                if (!firstToken.contains(searchString)) {
                    continue;
                }
                // A line that reaches here needs at least three tokens, or these get calls throw.
                String firstId = tokens.get(1);
                String secondId = tokens.get(2);
                String lastToken = tokens.get(tokens.size() - 1);
                // A match occurs if column 1 is the pid, or if column 2 is the pid and the last
                // column equals the command. For example, with pid 1234, the tokens x, 1234, 9, y
                // match on the first test.
                if (firstId.equals(pid) || (secondId.equals(pid) && lastToken.equals(command))) {
                    found = true;
                    break;
                }
            }
            // Closing the reader and then waiting for the child process lets it finish before the
            // result is returned.
            reader.close();
            process.waitFor();
            isSpecial = found;
        } catch (IOException | InterruptedException e) {
            // A failing check reports the process as not special
        }
        return isSpecial;
    }
}
