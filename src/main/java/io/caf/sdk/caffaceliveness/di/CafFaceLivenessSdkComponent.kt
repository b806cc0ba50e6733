/*
 * Declares the internal contract that exposes a CafMainDispatcher and a CafFaceLivenessViewModel;
 * GeneratedCafFaceLivenessSdkComponent in this package implements it.
 */
package io.caf.sdk.caffaceliveness.di

import io.caf.sdk.caffaceliveness.domain.viewmodel.CafFaceLivenessViewModel
import io.caf.sdk.common.androidshared.async.CafMainDispatcher

/**
 * CafFaceLivenessSdkComponent
 *
 * Корневой компонент модуля
 */
internal interface CafFaceLivenessSdkComponent {

    val coroutineDispatcher: CafMainDispatcher

    val viewModel: CafFaceLivenessViewModel

}
