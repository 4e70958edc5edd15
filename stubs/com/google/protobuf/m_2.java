// Stand-in for the protobuf runtime's obfuscated immutable byte string (the write stream token).
package com.google.protobuf;

public final class m_2 {
    public final byte[] bytes;

    public m_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
