package pd

// An ASN.1 tag: its class (the top two bits of the identifier octet) and number.
class Asn1Tag(val tagClass: Int, val tagNumber: Int)
