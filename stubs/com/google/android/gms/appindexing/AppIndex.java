/*
 * Plain stand-in for Google Play services' app indexing, which needs Play services on a device; none is
 * on these machines.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
  public static final GoogleApiClient.Api API = new GoogleApiClient.Api();

  private AppIndex() {}
}
