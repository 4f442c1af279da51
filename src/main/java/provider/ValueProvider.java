package provider;

import U6.r_2;

/**
 * Returns the value of property as seen from thisRef, its owner.
 */
public interface ValueProvider{
    Object getValue(Object thisRef, r_2 property);
}
