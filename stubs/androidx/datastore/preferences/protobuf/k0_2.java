// Stand-in for the shaded protobuf runtime's read-only iterator wrapper.
package androidx.datastore.preferences.protobuf;

import java.util.Iterator;

public class k0_2 implements Iterator {
    private final Iterator source;

    public k0_2(Iterator source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
