/*
 * Holds the KernelFormat JSON field for Moshi, with its getter and setter routed through a switch
 * on the selector modulo a KeyProvider value, plus a static byte copy helper that uses the same
 * switch.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class FormatHolder {
    @Json(name = "KernelFormat")
    private String format;

    public void setFormat(String format) {
      accessField(85892, format) ;
      }

    public String getFormat() {
      // Returns null whenever the selector's remainder is not the reading case.
      return (String) accessField(14725);
    }

        // Selector-based accessor: 2 stores the format, 1 returns it
        private Object accessField(int selector, Object... args) {
		switch (selector%(KeyProvider.getKey()^0x1b01ea8)) {
                    case 2: {
                        this.format = (String) args[0] ;
                        break ;
                    } 
                    case 1: {
                        return this.format ;
                    }
                    
                }
                return null;
            }

    public static Object copyArray(int selector,Object... args) {
		switch(selector%(KeyProvider.getKey()^0x1b01ea8)){
                    case 4: {
                        byte[] target = ((byte[])args[0]);
                        byte[] source = ((byte[])args[1]);
                        int length = (Integer) args[2]; 
                        // Copies the first length bytes from index 0; a length above either
                        // array's size throws ArrayIndexOutOfBoundsException, and zero or a
                        // negative length copies nothing.
                        for(int index = 0; index<length;){
                            target[index] = source[index];index++;}
                        break;
                    }
                }
                return null;
            }

    public static void copy(byte[] target, byte[] source, int length) {
        // The copy happens only when 7366 reduces to 4 under the key-derived divisor.
        copyArray(7366, target, source, length);
    }

    public Object dispatch(int selector, Object... args) {
        return accessField(selector, args);
    }

}
