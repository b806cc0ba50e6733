/*
 * Builds the international-flow use cases through a chain of providers: each use-case getter calls
 * its provider, that provider asks a repository provider, and the repository provider asks the
 * service provider. The use-case providers are plain lambdas, so every property read constructs a
 * new use case. The repository and service providers are wrapped in componentSingleton. All three
 * repositories take their service from the same documentDetectorServiceProvider.
 */
package io.caf.sdk.documentdetector.internationalflow.di

import io.caf.sdk.common.di.componentSingleton
import io.caf.sdk.documentdetector.internationalflow.data.repository.CafAttestationRepositoryImpl
import io.caf.sdk.documentdetector.internationalflow.data.repository.CafUploadRepositoryImpl
import io.caf.sdk.documentdetector.internationalflow.data.repository.CafVerifyQualityRepositoryImpl
import io.caf.sdk.documentdetector.internationalflow.data.service.CafCaptureDocumentDetectorService
import io.caf.sdk.documentdetector.internationalflow.domain.repository.CafAttestationRepository
import io.caf.sdk.documentdetector.internationalflow.domain.repository.CafUploadRepository
import io.caf.sdk.documentdetector.internationalflow.domain.repository.CafVerifyQualityRepository
import io.caf.sdk.documentdetector.internationalflow.domain.usecase.CafAttestationUseCase
import io.caf.sdk.documentdetector.internationalflow.domain.usecase.CafUploadUseCase
import io.caf.sdk.documentdetector.internationalflow.domain.usecase.CafVerifyQualityUseCase

/**
 * Generated component implementation.
 *
 * @see CafInternationalFlowComponent
 */
internal class GeneratedCafInternationalFlowComponent : CafInternationalFlowComponent {
  /**
   * The lambda reads attestationRepositoryProvider only when it runs, so it can refer to a field
   * declared further down once construction has finished; calling it from an initializer would
   * find that field still unset.
   */
  private val attestationUseCaseProvider: () -> CafAttestationUseCase = {
      CafAttestationUseCase(attestationRepository =
          attestationRepositoryProvider()
              as CafAttestationRepository,)
    }

  /**
   * This is a getter, not a stored value, so each read runs the provider again.
   */
  override val attestationUseCase: CafAttestationUseCase
    get() = attestationUseCaseProvider()

  private val uploadUseCaseProvider: () -> CafUploadUseCase = {
      CafUploadUseCase(uploadRepository =
          uploadRepositoryProvider()
              as CafUploadRepository,)
    }

  /**
   * Like attestationUseCase, every read yields a fresh CafUploadUseCase.
   */
  override val uploadUseCase: CafUploadUseCase
    get() = uploadUseCaseProvider()

  private val verifyQualityUseCaseProvider: () -> CafVerifyQualityUseCase = {
      CafVerifyQualityUseCase(verifyQualityRepository =
          verifyQualityRepositoryProvider()
              as CafVerifyQualityRepository,)
    }

  override val verifyQualityUseCase: CafVerifyQualityUseCase
    get() = verifyQualityUseCaseProvider()

  private val attestationRepositoryProvider: () -> CafAttestationRepositoryImpl =
      componentSingleton {
      CafAttestationRepositoryImpl(service =
          documentDetectorServiceProvider()
              as CafCaptureDocumentDetectorService,)
    }

  private val uploadRepositoryProvider: () -> CafUploadRepositoryImpl = componentSingleton {
      CafUploadRepositoryImpl(service =
          documentDetectorServiceProvider()
              as CafCaptureDocumentDetectorService,)
    }

  private val verifyQualityRepositoryProvider: () -> CafVerifyQualityRepositoryImpl =
      componentSingleton {
      CafVerifyQualityRepositoryImpl(service =
          documentDetectorServiceProvider()
              as CafCaptureDocumentDetectorService,)
    }

  /**
   * Declared last, yet the repository lambdas call it only when they run, after every field has
   * been initialized.
   */
  private val documentDetectorServiceProvider: () -> CafCaptureDocumentDetectorService =
      componentSingleton {
      CafCaptureDocumentDetectorService()
    }
}
