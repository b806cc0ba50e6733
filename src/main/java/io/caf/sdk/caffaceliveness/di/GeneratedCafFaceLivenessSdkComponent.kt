/*
 * Wires the face liveness dependencies by hand. Each dependency has a private provider lambda, and
 * the two overridden getters call the dispatcher and view model providers. A view model request
 * flows down through use cases, repositories and data sources to the provider services and the
 * HTTP service. Only the dispatcher, fingerprint service and HTTP client providers go through
 * componentSingleton; every other provider constructs a new object on each call.
 */
package io.caf.sdk.caffaceliveness.di

import io.caf.sdk.caffaceliveness.data.datasource.CafFaceLivenessDataSource
import io.caf.sdk.caffaceliveness.data.repository.CafFaceLivenessFingerprintRepositoryImpl
import io.caf.sdk.caffaceliveness.data.repository.CafFaceLivenessRepositoryImpl
import io.caf.sdk.caffaceliveness.data.repository.CafSessionRepositoryImpl
import io.caf.sdk.caffaceliveness.data.repository.CafTransactionRepositoryImpl
import io.caf.sdk.caffaceliveness.data.service.remote.CafFaceLivenessHttpService
import io.caf.sdk.caffaceliveness.domain.usecase.CafFaceLivenessFingerprintUseCase
import io.caf.sdk.caffaceliveness.domain.usecase.CafFaceLivenessLivenessUseCase
import io.caf.sdk.caffaceliveness.domain.usecase.CafFaceLivenessSessionUseCase
import io.caf.sdk.caffaceliveness.domain.usecase.CafFaceLivenessTransactionUseCase
import io.caf.sdk.caffaceliveness.domain.viewmodel.CafFaceLivenessViewModel
import io.caf.sdk.caffaceliveness.providers.facetec.provider.CafFaceLivenessFaceTecProviderService
import io.caf.sdk.caffaceliveness.providers.jallelor.CafFaceLivenessJalleLorClientImpl
import io.caf.sdk.caffaceliveness.providers.jallelor.common.provider.CafFaceLivenessJallelorProviderService
import io.caf.sdk.common.androidshared.async.CafMainDispatcher
import io.caf.sdk.common.di.componentSingleton
import io.caf.sdk.common.fingerprint.data.service.CafFingerprintService
import io.caf.sdk.common.http.data.client.CafHttpClient

/**
 * Provider bodies refer to providers declared further down, which works because a lambda body runs
 * only when it is invoked, after construction has assigned every property.
 */
internal class GeneratedCafFaceLivenessSdkComponent : CafFaceLivenessSdkComponent {
    /**
     * Calls the provider on every read instead of storing a result, so each read returns whatever
     * componentSingleton yields.
     */
    override val coroutineDispatcher: CafMainDispatcher
        get() = provideCafMainDispatcher()

    /**
     * Every read builds a whole new graph, so two reads give two distinct view models; one read
     * creates four repositories, four data sources, four FaceTec services, four jalleLor clients
     * and four HTTP services.
     */
    override val viewModel: CafFaceLivenessViewModel
        get() = provideCafFaceLivenessViewModel()

    /**
     * Passes its arguments by position: the session, transaction, liveness and fingerprint use
     * cases, then the dispatcher.
     */
    private val provideCafFaceLivenessViewModel: () -> CafFaceLivenessViewModel = {
        CafFaceLivenessViewModel(
            provideCafFaceLivenessSessionUseCase(),
            provideCafFaceLivenessTransactionUseCase(),
            provideCafFaceLivenessLivenessUseCase(),
            provideCafFaceLivenessFingerprintUseCase(),
            provideCafMainDispatcher()
        )
    }

    /**
     * The object returned here is also handed to every FaceTec service built below.
     */
    private val provideCafMainDispatcher: () -> CafMainDispatcher = componentSingleton {
        CafMainDispatcher()
    }

    /**
     * Called once per data source, which means four times for each view model build.
     */
    private val provideCafFingerprintService: () -> CafFingerprintService = componentSingleton {
        CafFingerprintService()
    }

    private val provideCafHttpClient: () -> CafHttpClient = componentSingleton {
        CafHttpClient()
    }

    /**
     * There is no caching here, so each service gets a fresh jalleLor client.
     */
    private val provideCafFaceLivenessJallelorProviderService: () -> CafFaceLivenessJallelorProviderService =
        {
            CafFaceLivenessJallelorProviderService(provideCafFaceLivenessJalleLorClientImpl())
        }

    /**
     * Takes the dispatcher from the componentSingleton provider instead of constructing another
     * CafMainDispatcher.
     */
    private val provideCafFaceLivenessFaceTecProviderService: () -> CafFaceLivenessFaceTecProviderService =
        {
            CafFaceLivenessFaceTecProviderService(provideCafMainDispatcher())
        }

    /**
     * Only the jalleLor service provider calls this constructor, and it takes no arguments.
     */
    private val provideCafFaceLivenessJalleLorClientImpl: () -> CafFaceLivenessJalleLorClientImpl = {
        CafFaceLivenessJalleLorClientImpl()
    }

    private val provideCafFaceLivenessHttpService: () -> CafFaceLivenessHttpService = {
        CafFaceLivenessHttpService(provideCafHttpClient())
    }

    /**
     * Each call builds a new data source, along with a new jalleLor client, jalleLor service, FaceTec
     * service and HTTP service. The four repositories therefore never share one data source.
     */
    private val provideCafFaceLivenessDataSource: () -> CafFaceLivenessDataSource = {
        CafFaceLivenessDataSource(
            provideCafFaceLivenessJallelorProviderService(),
            provideCafFaceLivenessFaceTecProviderService(),
            provideCafFaceLivenessHttpService(),
            provideCafFingerprintService()
        )
    }

    /**
     * Each repository provider calls the data source provider exactly once.
     */
    private val provideCafFaceLivenessRepositoryImpl: () -> CafFaceLivenessRepositoryImpl = {
        CafFaceLivenessRepositoryImpl(provideCafFaceLivenessDataSource())
    }

    private val provideCafFaceLivenessFingerprintRepositoryImpl: () -> CafFaceLivenessFingerprintRepositoryImpl =
        {
            CafFaceLivenessFingerprintRepositoryImpl(provideCafFaceLivenessDataSource())
        }

    private val provideCafSessionRepositoryImpl: () -> CafSessionRepositoryImpl = {
        CafSessionRepositoryImpl(provideCafFaceLivenessDataSource())
    }

    private val provideCafTransactionRepositoryImpl: () -> CafTransactionRepositoryImpl = {
        CafTransactionRepositoryImpl(provideCafFaceLivenessDataSource())
    }

    /**
     * Only the view model provider calls the use case providers, once each per build.
     */
    private val provideCafFaceLivenessSessionUseCase: () -> CafFaceLivenessSessionUseCase = {
        CafFaceLivenessSessionUseCase(provideCafSessionRepositoryImpl())
    }

    private val provideCafFaceLivenessLivenessUseCase: () -> CafFaceLivenessLivenessUseCase = {
        CafFaceLivenessLivenessUseCase(provideCafFaceLivenessRepositoryImpl())
    }

    private val provideCafFaceLivenessFingerprintUseCase: () -> CafFaceLivenessFingerprintUseCase =
        {
            CafFaceLivenessFingerprintUseCase(provideCafFaceLivenessFingerprintRepositoryImpl())
        }

    private val provideCafFaceLivenessTransactionUseCase: () -> CafFaceLivenessTransactionUseCase =
        {
            CafFaceLivenessTransactionUseCase(provideCafTransactionRepositoryImpl())
        }
}
