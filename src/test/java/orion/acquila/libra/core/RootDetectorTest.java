package orion.acquila.libra.core;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RootDetectorTest {
    @Test
    public void verifyIntegrityAnswersWhenTheLockLookupFails() {
        assertFalse(RootDetector.verifyIntegrity());
    }
}
