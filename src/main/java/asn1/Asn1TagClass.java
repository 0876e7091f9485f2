package asn1;

/** ASN.1 tag classes. */
public enum Asn1TagClass {
  UNIVERSAL,
  APPLICATION,
  CONTEXT_SPECIFIC,
  PRIVATE,
  /** Default value of {@link Asn1Field#cls()}. */
  AUTOMATIC
}
