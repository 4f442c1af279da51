package orion.acquila.libra.core;

public final class FrameParser implements Runnable {

    public static FrameBuffer parseFrame(byte[] aosp) {
        return (FrameBuffer) parseBody(17180, aosp);
    }

    public static Object parseBody(int primaryCode, Object... args) {
        switch (primaryCode % (DispatchSeed.value() ^ 0x1b01ea8)) {
            case 2: {
                byte[] aosp = (byte[]) args[0];


                FrameBuffer frame = new FrameBuffer();

                short length = (short) aosp.length;


                frame.setPosition(0);





                char temp = 0x0;

                if (8 <= length) {
                    // Skip bytes up to and including the start marker
                    while (true) {
                        if (2 == aosp[temp++]) {
                            break;
                        }

                        length--;
                        if (length <= 0) {
                            break;
                        }
                    }

                    if (7 <= length) {

                        char payloadSda = CharPair.xorChar(aosp[temp], aosp[++temp]);


                        temp++;

                        if ((short) (length - 2) >= (payloadSda + 0x3) && payloadSda >= 0x2 && temp + payloadSda + 0x2 < aosp.length) {

                            char payloadStart = temp;

                            temp = (char) ((char) (temp | payloadSda) + (char) (temp & payloadSda));


                            if (0x3 == aosp[(char) ((char) (temp | 0x2) + (char) (temp & 0x2))]) {


                                char checkSum1 = CharPair.xorChar(aosp[temp], aosp[++temp]);


                                if (Checksum.checksum(aosp, payloadStart, payloadSda) == checkSum1) {

                                    int payloadLength = payloadSda - 0x2;

                                    byte[] payload = new byte[payloadLength];


                                    FrameType[] types = FrameType.values();


                                    temp = (char) ((char) (payloadStart | 0x1) + (char) (payloadStart & 0x1));

                                    FrameKind[] kinds = FrameKind.values();
                                    int codecIndex = aosp[payloadStart];
                                    int ownerIndex = aosp[temp];

                                    if (codecIndex >= 0 && codecIndex < types.length && ownerIndex >= 0 && ownerIndex < kinds.length) {

                                        frame.setCodec(types[codecIndex]);
                                        frame.setOwner(kinds[ownerIndex]);

                                        TerminalConfig5.copyRange(payload, aosp, (char) ((char) (temp | 0x1) + (char) (temp & 0x1)), payloadLength);


                                        frame.setBuffer(payload);
                                        frame.setPosition(payloadLength);
                                    }
                                }

                            }
                        }
                    }
                }
                return frame;
            }

        }
        return null;
    }

    @Override
    public final void run() {
        handle(108971);
    }
    public final RegistrationManager flusher;

    public FrameParser(RegistrationManager flusher) {
        this.flusher = flusher;
    }
    private Object handle(int code, Object... args) {
        switch (code % (DispatchSeed.value() ^ 0x1b01ea8)) {
            case 995: {
                RegistrationManager.triggerPinAppError(flusher);
                break;
            }

        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }


}
