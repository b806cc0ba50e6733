package io.caf.sdk.core

/**
 * Enum que define os serviços disponíveis no SDK Core.
 * Lista todos os serviços que podem ser executados na cadeia de responsabilidade.
 */
enum class CafCoreServices {
    /**
     * Serviço de detecção e captura de documentos sem UI
     */
    DOCUMENT_DETECTOR,

    /**
     * Serviço de detecção e captura de documentos com interface de usuário
     */
    DOCUMENT_DETECTOR_UI,

    /**
     * Serviço de detecção de vivacidade facial sem UI
     */
    FACE_LIVENESS,

    /**
     * Serviço de detecção de vivacidade facial com interface de usuário
     */
    FACE_LIVENESS_UI
}
