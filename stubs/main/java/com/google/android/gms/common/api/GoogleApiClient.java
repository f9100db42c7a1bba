// Stand-in for Google Play services' GoogleApiClient: the client handle the service calls take.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
