package asn1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime annotation carrying the ASN.1 encoding attributes of a member.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Asn1Field {

  Asn1TagClass cls() default Asn1TagClass.AUTOMATIC;

  Asn1Type elementType() default Asn1Type.ANY;

  int index() default 0;

  boolean optional() default false;

  int tagNumber() default -1;

  Asn1Tagging tagging() default Asn1Tagging.NORMAL;

  Asn1Type type();
}
