package vela.fornax.lupus.trace;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class EnvironmentCheckTest {
    @Test
    public void passesIntegrityCheckAnswersWhenTheLockLookupFails() {
        assertFalse(EnvironmentCheck.passesIntegrityCheck());
    }
}
