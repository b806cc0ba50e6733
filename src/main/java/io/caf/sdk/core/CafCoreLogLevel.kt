package io.caf.sdk.core

/**
 * Enum que define os níveis de log suportados pelo SDK.
 * Controla a verbosidade dos logs emitidos durante a execução.
 */
enum class CafCoreLogLevel {
    /**
     * Log de debug - informações detalhadas para desenvolvimento
     */
    DEBUG,

    /**
     * Log de uso - informações relevantes para análise de uso
     */
    USAGE,

    /**
     * Log informativo - informações gerais sobre o funcionamento
     */
    INFO
}
