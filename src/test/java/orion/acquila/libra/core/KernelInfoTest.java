package orion.acquila.libra.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KernelInfoTest {

    @Test
    public void eachSetterStoresItsOwnField() {
        KernelInfo info = new KernelInfo();
        info.setKernelFormat("0102");
        info.setPId("A0000000031010");

        assertEquals("0102", info.getKernelFormat());
        assertEquals("A0000000031010", info.getPId());
    }
}
