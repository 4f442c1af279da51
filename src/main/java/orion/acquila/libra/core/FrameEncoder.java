package orion.acquila.libra.core;

public class FrameEncoder {


    public static byte[] encodeFrame(byte[] sign, byte[] signature) {


        short i = 0x0, temp = 0x0;



        byte length = (byte) sign.length;
        short signatureSda = (short) signature.length;

        byte[] resultContainer = new byte[(short) ((short) (length | 0x4) + (short) (length & 0x4)) + signatureSda];





        if (length == 0) {
            i = 0x1;
            temp = 0;

            resultContainer[(short) (i | 0x0)] = (byte) temp++;
        } else {


            i = (short) ((short) (i | 0x1) + (short) (i & 0x1));

            resultContainer[temp++] = (byte) i++;

            resultContainer[(short) (temp | 0x0)] = (byte) length;
            temp++;



            ReflectiveRunner3.copyBytes(resultContainer, i, sign, length);

            i = (short) ((short) (i | length) + (short) (i & length));










            temp = i;

            i = (short) ((short) (i | 0x1) + (short) (i & 0x1));

            resultContainer[(short) (temp | 0x0)] = DaoFetchTask.toByte(signatureSda);
            resultContainer[(short) (i | 0x0)] = SqlQueryRunnable.toByte(signatureSda);

            i = (short) ((short) (i | 0x1) + (short) (i & 0x1));



            if (signatureSda > 0) {
                ReflectiveRunner3.copyBytes(resultContainer, (short) ((short) (i | 0x0) + (short) (i & 0x0)), signature, signatureSda);
                i = (short) ((short) (i | signatureSda) + (short) (i & signatureSda));

            }
        }


        byte[] aosp = new byte[i];

        FormatHolder.copy(aosp, resultContainer, i);

        return aosp;
    }}
