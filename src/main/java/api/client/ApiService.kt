package api.client

import api.HttpResponse

/** The SDK's HTTP client as the capture flow's repositories call it: one endpoint name, its headers and JSON body. */
interface ApiService {
    suspend fun dispatch(requestEndpoint: String, headers: Map<String, String>, requestBody: String): HttpResponse
}
