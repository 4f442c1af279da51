/*
 * A read-only property delegate contract that returns the property's value for the owning object.
 */
package provider;

import kotlin.reflect.KProperty;

public interface ValueProvider{
    Object getValue(Object thisRef, KProperty property);
}
