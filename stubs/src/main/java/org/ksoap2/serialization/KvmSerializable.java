/*
 * Stand-in for the ksoap2 library's KvmSerializable, written for this project. Domain objects
 * implement it so SoapSerializationEnvelope can write them as elements with one child per index.
 * Only the members the app calls exist.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    /** Fills info.name and info.type for the index; properties may be null. */
    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
