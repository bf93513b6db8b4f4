// Stand-in for a Play services API key: equal when the names are equal.
package com.google.android.gms.common.api.internal;

public class a_2 {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && name.equals(((a_2) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
