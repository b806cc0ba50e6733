package com.dorlemex.documentdetector.controller.detection;

/** The document kinds the on-device classifier tells apart; BLANK is no document. */
public enum Label {
    BLANK,
    CIN_BACK,
    CIN_FRONT,
    CNH_BACK,
    CNH_DIGITAL_FULL,
    CNH_FRONT,
    CNH_FULL,
    CNH_NEW_BACK,
    CNH_NEW_FRONT,
    CNH_NEW_FULL,
    CRLV,
    CRLV_NEW,
    CTPS_BACK,
    CTPS_FRONT,
    PASSPORT,
    PASSPORT_FULL,
    RG_BACK,
    RG_DIGITAL_FULL,
    RG_FRONT,
    RG_FULL,
    RG_NEW_BACK,
    RG_NEW_FRONT,
    RG_NEW_FULL,
    RNE_BACK,
    RNE_FRONT,
    RNM_BACK,
    RNM_FRONT
}
