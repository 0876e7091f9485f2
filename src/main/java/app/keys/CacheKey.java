/*
 * A value key that combines a certificate, two signature algorithms, a digest and a generation
 * number; two keys match only when all five parts match.
 */
package app.keys;

import com.android.apksig.internal.util.GuaranteedEncodedFormX509Certificate;
import com.android.apksig.internal.apk.SignatureAlgorithm;

import java.util.Arrays;

public final class CacheKey {
  public final GuaranteedEncodedFormX509Certificate identity;
  public final SignatureAlgorithm first;
  public final SignatureAlgorithm second;
  public final byte[] digest;
  public final int generation;

  public CacheKey(GuaranteedEncodedFormX509Certificate identity, SignatureAlgorithm first, SignatureAlgorithm second, byte[] digest, int generation) {
    this.identity = identity;
    this.first = first;
    this.second = second;
    this.digest = digest;
    this.generation = generation;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CacheKey)) return false;
    CacheKey key = (CacheKey) other;
    // identity must be non-null in both equals and hashCode, or these calls throw
    // NullPointerException.
    if (!this.identity.equals(key.identity)) return false;
    // The algorithms are compared by reference, which for enum constants is the same as equality.
    if (this.first != key.first) return false;
    if (this.second != key.second) return false;
    // The digest arrays are compared by content, so two separately built arrays with the same
    // bytes still match.
    if (!Arrays.equals(this.digest, key.digest)) return false;
    return this.generation == key.generation;
  }

  @Override
  public final int hashCode() {
    int result = this.identity.hashCode() + 31;
    // Null algorithms hash as 0, so a key with a missing algorithm stays usable in hash maps.
    int firstHash = this.first == null ? 0 : this.first.hashCode();
    result = (31 * result) + firstHash;
    int secondHash = this.second == null ? 0 : this.second.hashCode();
    result = (31 * result) + secondHash;
    return (31 * ((31 * result) + Arrays.hashCode(this.digest))) + this.generation;
  }
}
