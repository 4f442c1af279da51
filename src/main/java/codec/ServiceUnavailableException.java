/*
 * An exception with a fixed message that carries a numeric error code parsed from a string.
 */
package codec;

public final class ServiceUnavailableException extends Exception{
    public final int errorCode;

    public ServiceUnavailableException(String str){
        super("Service Unavailable");
        int i=0;
        try{
            // "503" gives 503, while null, "abc" or an out-of-range number throws here and leaves
            // the code at 0.
            i=Integer.parseInt(str);
        }catch(NumberFormatException e){
        }
        this.errorCode=i;
    }
}
