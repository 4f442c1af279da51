package orion.acquila.libra.core;

public class ConstantPool {
    private static long slot0 = 3172202223974513834L;
    private static long slot1 = 4454882045730468401L;
    private static long slot2 = 633802289616683671L;
    private static long slot3 = 2643538560043745933L;
    private static long slot4 = 950779526445521092L;
    private static long slot5 = 3978943430096571037L;
    private static long slot6 = 6306797219002788168L;
    private static long slot7 = 6158237496963815350L;
    private static long slot8 = 3750313258861931422L;
    private static long slot9 = 9063425573906070705L;
    private static long slot10 = 3023186297854535533L;
    private static long slot11 = 6488359517728899721L;
    private static long slot12 = 2212881053837169320L;
    private static long slot13 = 3958253222231759192L;
    private static long slot14 = 3984843534758085281L;
    private static long slot15 = 4775904317029105424L;
    private static long slot16 = 4153984003036583938L;
    private static long slot17 = 6348985543320130024L;
    private static long slot18 = 729591839491827391L;
    private static long slot19 = 8691635993578248065L;
    private static long slot20 = 609385865097748126L;
    private static long slot21 = 8020618715200571533L;
    private static long slot22 = 1906038877252430310L;
    private static long slot23 = 2446090233585470634L;
    private static long slot24 = 3258352199051030080L;
    private static long slot25 = 6154672705730674336L;
    private static long slot26 = 173488734329850413L;
    private static long slot27 = 6416311657325557598L;
    private static long slot28 = 7021242715674799632L;
    private static long slot29 = 6970583947018154650L;
    private static long slot30 = 4307435202366237570L;
    private static long slot31 = 5848223473717673399L;
    private static volatile boolean initialized = false;
    private static long cachedKey = 32;
    private static int cursor = 0;
    private static final Object LOCK = new Object();

    private static int readSlot(int index) {
        return (int) (index >= 0 ? index == 0 ? slot0 : index == 1 ? slot1 : index == 2 ? slot2 : index == 3 ? slot3 : index == 4 ? slot4 : index == 5 ? slot5 : index == 6 ? slot6 : index == 7 ? slot7 : index == 8 ? slot8 : index == 9 ? slot9 : index == 10 ? slot10 : index == 11 ? slot11 : index == 12 ? slot12 : index == 13 ? slot13 : index == 14 ? slot14 : index == 15 ? slot15 : index == 16 ? slot16 : index == 17 ? slot17 : index == 18 ? slot18 : index == 19 ? slot19 : index == 20 ? slot20 : index == 21 ? slot21 : index == 22 ? slot22 : index == 23 ? slot23 : index == 24 ? slot24 : index == 25 ? slot25 : index == 26 ? slot26 : index == 27 ? slot27 : index == 28 ? slot28 : index == 29 ? slot29 : index == 30 ? slot30 : index == 31 ? slot31 : 0 : 0);
    }

    private static int xorShiftRight(int shift, int value) {
        return value >>> shift ^ value;
    }

    public static long getSeed() {
        if (!initialized) {
            synchronized (LOCK) {
                if (!initialized) {
                    try {
                        cachedKey = Class.forName("4${").hashCode();
                    } catch (Exception e) {
                        long counter = 4756L;
                        while (counter < 4766L) {
                            cachedKey = nextLong();
                            // Increments the counter by one through carry propagation.
                            long carry = 1L;
                            while (carry != 0L) {
                                long sum = counter ^ carry;
                                carry = (counter & carry) << 1;
                                counter = sum;
                            }
                        }
                        initialized = true;
                    }
                }
            }
        }
        return cachedKey;
    }

    public static int getKey() {
        if (!initialized) {
            synchronized (LOCK) {
                if (!initialized) {
                    try {
                        int hashCode = Class.forName("%%=").hashCode();
                        cachedKey = (hashCode & 1) + (hashCode | 1);
                    } catch (Exception e) {
                        long counter = 456L;
                        while (counter < 466L) {
                            cachedKey = nextLong();
                            // Increments the counter by one through carry propagation.
                            long carry = 1L;
                            while (carry != 0L) {
                                long sum = counter ^ carry;
                                carry = (counter & carry) << 1;
                                counter = sum;
                            }
                        }
                        initialized = true;
                    }
                }
            }
        }
        return (int) cachedKey;
    }

    // Mixes the slot table, advances the cursor and returns the slot it now points to.
    private static int nextValue() {
        int previousIndex = cursor;
        int carry = 31;
        while (carry != 0) {
            int sum = previousIndex ^ carry;
            carry = (previousIndex & carry) << 1;
            previousIndex = sum;
        }
        int previous = readSlot(previousIndex & 0x1f);
        int current = readSlot(cursor);
        int shiftedNext = xorShiftRight(8, readSlot(-1 - (-1 - (cursor + 3) | 0xffffffe0)));
        int mixedA = (~current | ~shiftedNext) & (current | shiftedNext);
        int base1 = cursor;
        int partB = shiftXor(-19, readSlot(-1 - (-1 - ((base1 & 0x18) + (base1 | 0x18)) | 0xffffffe0)));
        int base2 = cursor;
        int partC = shiftXor(-14, readSlot(base2 + 41 - (base2 + 10 | 0x1f)));
        int mixedB = (~partB | ~partC) & (partB | partC);
        writeSlot(cursor, (mixedA | mixedB) & (~mixedA | ~mixedB));
        int base3 = cursor;
        int shiftedPrevious = shiftXor(-11, previous);
        int combined = shiftXor(-7, mixedA) ^ shiftedPrevious;
        int shiftedB = shiftXor(-13, mixedB);
        writeSlot(base3 + 62 - (base3 + 31 | 0x1f), ~combined & shiftedB | ~shiftedB & combined);
        cursor = -1 - (-1 - (cursor + 31) | 0xffffffe0);
        if (ConstantPool.class.isMemberClass()) {
            writeSlot(cursor, previous + mixedB - (previous & mixedB));
        }
        return readSlot(cursor);
    }

    private static long nextLong() {
        long high = (long) nextValue() << 32;
        long low = nextValue();
        return high | low + 4294967295L - (low | 0xffffffffL);
    }

    private static int shiftXor(int shift, int value) {
        int shifted = value << -shift;
        return (~shifted | ~value) & (shifted | value);
    }

    private static void writeSlot(int index, int value) {
        if (index >= 0) {
            if (index == 0) {
                slot0 = (long) value;
            } else if (index == 1) {
                slot1 = (long) value;
            } else if (index == 2) {
                slot2 = (long) value;
            } else if (index == 3) {
                slot3 = (long) value;
            } else if (index == 4) {
                slot4 = (long) value;
            } else if (index == 5) {
                slot5 = (long) value;
            } else if (index == 6) {
                slot6 = (long) value;
            } else if (index == 7) {
                slot7 = (long) value;
            } else if (index == 8) {
                slot8 = (long) value;
            } else if (index == 9) {
                slot9 = (long) value;
            } else if (index == 10) {
                slot10 = (long) value;
            } else if (index == 11) {
                slot11 = (long) value;
            } else if (index == 12) {
                slot12 = (long) value;
            } else if (index == 13) {
                slot13 = (long) value;
            } else if (index == 14) {
                slot14 = (long) value;
            } else if (index == 15) {
                slot15 = (long) value;
            } else if (index == 16) {
                slot16 = (long) value;
            } else if (index == 17) {
                slot17 = (long) value;
            } else if (index == 18) {
                slot18 = (long) value;
            } else if (index == 19) {
                slot19 = (long) value;
            } else if (index == 20) {
                slot20 = (long) value;
            } else if (index == 21) {
                slot21 = (long) value;
            } else if (index == 22) {
                slot22 = (long) value;
            } else if (index == 23) {
                slot23 = (long) value;
            } else if (index == 24) {
                slot24 = (long) value;
            } else if (index == 25) {
                slot25 = (long) value;
            } else if (index == 26) {
                slot26 = (long) value;
            } else if (index == 27) {
                slot27 = (long) value;
            } else if (index == 28) {
                slot28 = (long) value;
            } else if (index == 29) {
                slot29 = (long) value;
            } else if (index == 30) {
                slot30 = (long) value;
            } else if (index == 31) {
                slot31 = (long) value;
            }
        }
    }

    public static int getKey3Dogs() {
        return 0;
    }

    public static int seed() {
        return 0;
    }

    public static int readInt() {
        return getKey();
    }
}
