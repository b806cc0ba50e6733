package io.caf.sdk.core

import android.content.Context

/**
 * Interface que define o contrato para handlers na cadeia de responsabilidade.
 * Cada handler representa um serviço específico no fluxo do SDK.
 *
 * @param C Tipo do builder específico do serviço que contém os parâmetros necessários.
 */
interface CafServiceHandler<C> {

    /**
     * Identificador único do serviço.
     */
    val name: CafCoreServices

    /**
     * Processa a requisição atual e delega para o próximo handler na cadeia, se aplicável.
     *
     * @param context O contexto da aplicação Android.
     * @param sessionId O identificador da sessão para rastreamento de logs.
     * @param builder O builder contendo os parâmetros específicos para o serviço.
     * @param listener Callback para receber o resultado do processamento.
     */
    suspend fun handle(
        context: Context,
        sessionId: String,
        builder: C,
        hasParent: Boolean = false,
        listener: (CafServiceResult) -> Unit
    )

    /**
     * Define o próximo handler na cadeia de responsabilidade.
     *
     * @param next O próximo handler a ser chamado na cadeia.
     * @return O próximo handler definido, para permitir encadeamento fluente.
     */
    fun setNext(next: CafServiceHandler<C>): CafServiceHandler<C>
}
