/*
 * Stand-in for the ksoap2 library's SoapObject, written for this project: a named element with
 * ordered properties. A request is the operation (namespace + name); a parsed answer is
 * "<Op>Response" whose "return" property holds the returned text.
 * Only the members the app calls exist.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public Object getProperty(String name) {
        for (PropertyInfo p : properties) {
            if (name.equals(p.name))
                return p.value;
        }
        throw new RuntimeException("illegal property: " + name);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo p : properties)
            sb.append(p.name).append('=').append(p.value).append("; ");
        return sb.append('}').toString();
    }
}
