package pd

// An ASN.1 tag; tagClass is the top two bits of its identifier octet.
class Asn1Tag(val tagClass: Int)
