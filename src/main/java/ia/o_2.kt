package ia

typealias o_2 = com.google.crypto.tink.SecretKeyAccess
