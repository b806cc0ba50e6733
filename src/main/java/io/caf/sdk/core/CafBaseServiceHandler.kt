package io.caf.sdk.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Classe base abstrata para implementação do padrão de chain of responsibility.
 */
internal abstract class CafBaseServiceHandler<C> : CafServiceHandler<C> {
    /**
     * A null next handler marks this as the last link in the chain. hasNext is read again on every
     * result, so it reflects the current value of nextHandler.
     */
    private var nextHandler: CafServiceHandler<C>? = null
    private val hasNext: Boolean get() = nextHandler != null

    /**
     * Define o próximo handler na cadeia de responsabilidade.
     *
     * @param next O próximo handler a ser executado.
     * @return O próximo handler definido (para permitir encadeamento fluente).
     */
    override fun setNext(next: CafServiceHandler<C>): CafServiceHandler<C> {
        // Replaces any earlier next handler. Returning `next` lets a chain be built as
        // a.setNext(b).setNext(c).
        this.nextHandler = next
        return next
    }

    /**
     * Processa a lógica específica do handler atual e gerencia a transição para o próximo handler.
     *
     * @param context O contexto da aplicação.
     * @param builder O builder contendo os parâmetros necessários para o serviço.
     * @param listener Callback para receber o resultado do processamento.
     */
    override suspend fun handle(context: Context, sessionId: String, builder: C, hasParent: Boolean, listener: (CafServiceResult) -> Unit) {
        process(context, sessionId, builder, hasNext, hasParent) { result ->
            when (result) {
                is CafServiceResult.Success -> {
                    // Whatever hasNext the subclass put in Success is overwritten with this
                    // handler's own value, so the listener can tell whether another step follows.
                    return@process listener(result.copy(hasNext = hasNext))
                }

                is CafServiceResult.Error -> listener(CafServiceResult.Error(result.errorType, result.errorMessage))
                is CafServiceResult.Cancelled -> listener(CafServiceResult.Cancelled)
                is CafServiceResult.Loaded -> listener(CafServiceResult.Loaded)
                is CafServiceResult.Loading -> listener(CafServiceResult.Loading)
                is CafServiceResult.Log -> listener(CafServiceResult.Log(result.level, result.message))
                is CafServiceResult.Failure -> listener(CafServiceResult.Failure(result.signedResponse, result.failureType, result.failureMessage))
                is CafServiceResult.GoToNextStep -> {
                    // A handler running under a parent does not advance its own chain. It passes
                    // GoToNextStep up so the parent decides what runs next.
                    if (!hasParent) {
                        // Executa o próximo handler
                        CoroutineScope(Dispatchers.Main.immediate).launch {
                            // The next handler runs with hasParent at its default of false, so it
                            // advances its own chain in turn. The launch is fire-and-forget in a
                            // new scope, not tied to the caller. When nextHandler is null, nothing
                            // reaches the listener.
                            nextHandler?.handle(context, sessionId, builder, listener = listener)
                        }
                    } else {
                        listener(result)
                    }
                }
            }
        }
    }

    /**
     * Método abstrato que deve ser implementado pelas subclasses para definir
     * a lógica específica de processamento.
     *
     * @param context O contexto da aplicação.
     * @param builder O builder contendo os parâmetros necessários.
     * @param callback Callback para receber o resultado do processamento.
     */
    abstract suspend fun process(
        context: Context,
        sessionId: String,
        builder: C,
        hasNext: Boolean,
        hasParent: Boolean,
        callback: (CafServiceResult) -> Unit
    )
}
