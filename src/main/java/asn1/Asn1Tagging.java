package asn1;

/** ASN.1 tagging modes. */
public enum Asn1Tagging {
  NORMAL,
  EXPLICIT,
  IMPLICIT
}
