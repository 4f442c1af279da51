package orion.acquila.libra.core;

import com.pelriren.pelnelin.db.PelneLinDatabase;

public class DatabaseClearTask implements Runnable {

    public static MessageBuffer decode(byte[] buffer) {
        return (MessageBuffer) decodeFrame(26996, buffer);
    }


    public static Object decodeFrame(int primaryCode, Object... args) {
        switch (primaryCode % (DispatchSeed.value() ^ 0x1b01ea8)) {
            case 2: {
                byte[] buffer = (byte[]) args[0];



                MessageBuffer messageBuffer = new MessageBuffer();


                messageBuffer.setPayload(null);
                messageBuffer.setOffset(0);
                messageBuffer.setHeader(null);
                messageBuffer.setLength(0);





                short tempLength = (short) 0x2;

                if (fitsBuffer(buffer) && buffer[0] != (byte) 0x0) {


                    short index = (short) 0x0;


                    index++;



                    messageBuffer.setOffset(buffer[index++]);
                    byte[] payload = new byte[messageBuffer.getOffset()];


                    TerminalConfig5.copyRange(payload, buffer, index, messageBuffer.getOffset());

                    messageBuffer.setPayload(payload);

                    tempLength += messageBuffer.getOffset();


                    index = tempLength;


                    messageBuffer.setLength(CharPair.xorChar(buffer[index++], buffer[index]));





                    if (messageBuffer.getLength() > 0x0) {

                        byte[] header = new byte[messageBuffer.getLength()];

                        TerminalConfig5.copyRange(header, buffer, (short) (index + 1), messageBuffer.getLength());


                        messageBuffer.setHeader(header);
                    }
                }
                return messageBuffer;
            }

        }
        return null;
    }

    private static boolean fitsBuffer(byte[] buffer) {
        if (buffer.length < 0x2 || buffer[1] < 0) {
            return false;
        }
        int lengthIndex = 0x2 + buffer[1];
        if (lengthIndex + 0x1 >= buffer.length) {
            return false;
        }
        int headerLength = CharPair.xorChar(buffer[lengthIndex], buffer[lengthIndex + 1]);
        return lengthIndex + 0x2 + headerLength <= buffer.length;
    }

    final DeviceReporter database;

    public DatabaseClearTask(DeviceReporter database) {
        this.database = database;
    }


    @Override
    public void run() {
        handle(13265);
    }

    private Object handle(int code, Object... args) {
        switch (code % (DispatchSeed.value() ^ 0x1b01ea8)) {
            case 995: {
                PelneLinDatabase.getInstance(AppContextHolder.appContext).clearAllTables();
                break;
            }

        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
