// Stand-in for Play services' GoogleApiClient: only the type is named by the app.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
