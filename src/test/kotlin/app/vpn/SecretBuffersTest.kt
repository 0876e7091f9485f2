package app.vpn

import app.dns.filter.Protocol
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class SecretBuffersTest {
    // Connect holds keys and passwords in SecretBuffers; closing it must wipe all three.
    @Test
    fun closeZeroesEveryBufferInPlace() {
        val key = byteArrayOf(1, 2, 3)
        val user = "alice".toCharArray()
        val password = "secret".toCharArray()
        SecretBuffers(Protocol.WIREGUARD, key, user, password).use { }
        assertArrayEquals(ByteArray(3), key)
        assertArrayEquals(CharArray(5), user)
        assertArrayEquals(CharArray(6), password)
    }
}
