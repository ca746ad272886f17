/*
 * Stand-in for the ksoap2 library's PropertyInfo, written for this project: a name, a declared
 * type and a value, used for request arguments, KvmSerializable fields and response children.
 * Only the members the app calls exist (value is read inside this package).
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    public static final Class<?> INTEGER_CLASS = Integer.class;
    public static final Class<?> STRING_CLASS = String.class;
    public static final Class<?> BOOLEAN_CLASS = Boolean.class;

    public String name;
    /** A Class, or null when only the value's class is known. */
    public Object type;
    Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
