/*
 * A Runnable that, for action 0, resolves the Mixpanel API host and stores in a shared static flag
 * whether the lookup returned a blocked address, logging a warning when it did. Any other action
 * does nothing.
 */
package codec;

import W6.k_2;

import java.net.InetAddress;

public final class AdBlockerCheck implements Runnable{
    public final int action;

    public AdBlockerCheck(int action){
        this.action = action;
    }

    private final void reset(){
    }

    @Override
    public final void run(){
        switch(action){
            case 0:
                try{
                    // Blocks until DNS resolution completes or fails.
                    InetAddress inetAddress=InetAddress.getByName("api.mixpanel.com");
                    // A blocked host resolves to a loopback or wildcard address
                    boolean isAdBlockerEnabled=inetAddress.isLoopbackAddress()||inetAddress.isAnyLocalAddress();
                    android.support.v4.media.a_2.a_3=isAdBlockerEnabled;
                    // The warning is logged only when blocking was detected; a clean lookup stores
                    // false silently.
                    if(isAdBlockerEnabled){
                        k_2.G("MixpanelAPI.Message","AdBlocker is enabled. Won't be able to use Mixpanel services.");
                    }
                }catch(Exception e){
                }
            // Any lookup failure, including an unknown host, skips the assignment and leaves the
            // shared flag at its previous value.
            default:
        }
    }
}
