package orion.acquila.libra.core;

public final class ExchangeTask implements Runnable {

    public static ExchangeResult exchange(FrameBuffer request, short timeoutMs) {

        ExchangeResult res = ExchangeResult.IDLE;
        byte[] rcv = new byte[8];

        FrameBuffer ping = new FrameBuffer();

        byte[] payload = {

            DaoFetchTask.toByte(request.getPosition() + 8),

            SqlQueryRunnable.toByte(request.getPosition() + 8)

        };

        ping.setCodec(FrameType.LENGTH);

        ping.setOwner(FrameKind.CONTROL);

        ping.setBuffer(payload);

        ping.setPosition(2);

        CallbackDispatcher.encode(ping);

        if (ExchangeResult.PENDING == res) {

            res = ExchangeResult.IDLE;

            FrameBuffer response = FrameParser.parseFrame(rcv);

            if (response.getPosition() != 0) {

                if (FrameType.RESEND == response.getCodec()) {

                    CallbackDispatcher.encode(request);

                } else if (FrameType.ABORT == response.getCodec()) {

                    res = ExchangeResult.FAILED;

                }

            } else {

                res = ExchangeResult.FAILED;

            }

        }

        return res;

    }



    @Override

    public final void run() {

        SafeRunner.divideTimeout();

    }

}
